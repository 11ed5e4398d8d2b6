/*
 * moveToNext starts from the cursor's current position, so rows before that position are skipped.
 * Column 0 is never read, and an empty cursor yields an empty list.
 */
package store;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import transport.TransportContext;

public final class CursorReaders {
    // Rows of (_id, backend_name, priority, extras) become a List of TransportContexts.
    public static final CursorFunction CONTEXTS = obj -> {
        Cursor cursor = (Cursor) obj;
        List<TransportContext> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            contexts.add(new TransportContext(cursor.getString(1), cursor.getInt(2), cursor.getBlob(3)));
        }
        return contexts;
    };
}
