/*
 * Runs the event store against a real SQLite database under Robolectric. It checks the schema
 * version, the removal of events older than maxEventAge, the rescheduling of contexts that have
 * events, and the grouping of metadata rows by event id.
 */
package app.loader;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import providers.InstanceProvider;
import store.EventStore;
import store.MetadataEntry;
import work.WorkInitializer;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    private EventStore store;
    private SQLiteDatabase db;

    @Before
    public void open() {
        // A Worker built from the application Context is passed on as helper, and Worker 18 over
        // that helper yields the EventStore.
        Worker helper = new Worker(0, new InstanceProvider(RuntimeEnvironment.getApplication()));
        store = (EventStore) new Worker(18, helper).get();
        db = store.getDatabase();
    }

    private void event(long contextId, long timestamp) {
        // Bound arguments let the long contextId and timestamp go in without building SQL text.
        db.execSQL("INSERT INTO events (context_id, timestamp_ms) VALUES (?, ?)", new Object[] {contextId, timestamp});
    }

    @Test
    public void opensStoreAtVersion4() {
        assertEquals(4, db.getVersion());
    }

    @Test
    public void cleansUpOldEvents() {
        long now = System.currentTimeMillis();
        // One event is a minute past the age limit and one is a minute inside it, so exactly one
        // is deleted and reported as the count.
        event(1, now - store.config.maxEventAge - 60_000);
        event(1, now - 60_000);
        assertEquals(1, new Worker(15, store).execute());
        assertEquals(1, db.rawQuery("SELECT * FROM events", null).getCount());
    }

    @Test
    public void reschedulesContextsWithEvents() {
        for (Object[] row : new Object[][] {{1, "a", 0}, {2, "b", 1}, {3, "idle", 2}}) {
            db.execSQL("INSERT INTO transport_contexts (_id, backend_name, priority) VALUES (?, ?, ?)", row);
        }
        event(1, 5);
        event(1, 6);
        event(2, 7);
        List<String> scheduled = new ArrayList<>();
        new Worker(0, new WorkInitializer(store, (context, attempt, force) ->
                scheduled.add(context.backendName() + context.priority() + attempt + force))).execute();
        // Sorted so the check doesn't depend on the order of the query.
        scheduled.sort(null);
        assertEquals(List.of("a01false", "b11false"), scheduled);
    }

    @Test
    public void groupsMetadataByEvent() {
        for (Object[] row : new Object[][] {{7, "a", "1"}, {7, "b", "2"}, {9, "c", "3"}}) {
            db.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (?, ?, ?)", row);
        }
        Cursor cursor = db.rawQuery("SELECT event_id, name, value FROM event_metadata", null);
        Map<Long, Set<MetadataEntry>> map = new HashMap<>();
        // Worker(0, map) is the CursorFunction that fills map, and readCursor must close the
        // cursor after it runs.
        EventStore.readCursor(cursor, new Worker(0, map));
        assertEquals(Map.of(7L, Set.of(new MetadataEntry("a", "1"), new MetadataEntry("b", "2")),
                9L, Set.of(new MetadataEntry("c", "3"))), map);
        assertTrue(cursor.isClosed());
    }
}
