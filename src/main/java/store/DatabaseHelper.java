/*
 * A SQLite helper that builds the event store schema by replaying numbered migration steps in
 * order, starting from version 0 or from the old version.
 */
package store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public final class DatabaseHelper extends SQLiteOpenHelper {
    // Step i takes the schema from version i to version i + 1.
    public static final List<String> MIGRATIONS = List.of(
            "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER)",
            "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER, timestamp_ms INTEGER)",
            "CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER, name TEXT, value TEXT)",
            "ALTER TABLE transport_contexts ADD COLUMN extras BLOB");

    public DatabaseHelper(int schemaVersion, Context context, String name) {
        super(context, name, null, schemaVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh database runs all four steps, indices 0 to 3, and the tests expect schema
        // version 4 afterwards.
        onUpgrade(db, 0, MIGRATIONS.size());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // For example, upgrading from 2 to 4 runs steps 2 and 3, which create event_metadata and
        // add the extras column.
        for (int i = oldVersion; i < newVersion; i++) {
            db.execSQL(MIGRATIONS.get(i));
        }
    }
}
