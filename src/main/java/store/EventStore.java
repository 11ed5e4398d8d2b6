/*
 * Event store state: a wall clock, the age config and a DatabaseHelper whose writable database
 * getDatabase returns, creating or upgrading the schema on first use.
 */
package store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import clocks.WallClock;
import timing.UptimeClock;

public final class EventStore {
    public final WallClock clock;
    public final StoreConfig config;
    private final DatabaseHelper helper;

    public EventStore(WallClock clock, UptimeClock uptimeClock, StoreConfig config, DatabaseHelper helper) {
        this.clock = clock;
        this.config = config;
        this.helper = helper;
    }

    public SQLiteDatabase getDatabase() {
        return this.helper.getWritableDatabase();
    }

    // The cursor is closed once the function has read it.
    public static Object readCursor(Cursor cursor, CursorFunction function) {
        // Closing happens in finally, so the cursor is closed even when the function throws, and
        // the exception still propagates.
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
