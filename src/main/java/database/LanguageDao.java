/*
 * Reads and writes the language table through the content provider, with one query per call and
 * nothing cached. bulkInsert fills the table, getLabel reads one key, getCount counts rows and
 * clear empties it. Each reader closes its cursor in a finally block and treats a null cursor as
 * no data.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.symera.telranex.utils.database.DatabaseProvider;

/**
 * The localized strings (lan_key -> lan_value) the server sends as "multi_language", kept in
 * language_tbl through DatabaseProvider.
 */
public final class LanguageDao {
    public static final String TABLE_NAME = "language_tbl";
    public static final String CONTENT_TYPE = DatabaseProvider.getContentType() + "/" + TABLE_NAME;
    public static final Uri CONTENT_URI = Uri.parse(DatabaseProvider.getContentUri() + "/" + TABLE_NAME);

    private LanguageDao() {
    }

    public static int bulkInsert(Context context, ContentValues[] values) {
        return context.getContentResolver().bulkInsert(CONTENT_URI, values);
    }

    /** The stored text for key, or the key itself when no text is stored. */
    public static String getLabel(Context context, String key) {
        // The key is bound as a selection argument; if several rows share it, the first row the
        // cursor yields is used.
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, new String[]{"lan_value"},
                "lan_key = ?", new String[]{key}, null);
        if (cursor == null) {
            return key;
        }
        try {
            // A matching row with a NULL value returns null, not the key.
            return cursor.moveToFirst() ? cursor.getString(0) : key;
        } finally {
            cursor.close();
        }
    }

    public static int getCount(Context context) {
        // Counts by fetching the _id of every row.
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, new String[]{"_id"}, null, null, null);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    public static int clear(Context context) {
        // A null selection deletes every row; returns the count removed.
        return context.getContentResolver().delete(CONTENT_URI, null, null);
    }
}
