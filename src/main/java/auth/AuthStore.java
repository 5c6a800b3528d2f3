package auth;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.symera.telranex.utils.database.DatabaseProvider;

/**
 * The saved login and auth values (login_key -> login_value) in auth_type_tbl, kept through
 * DatabaseProvider so a later sign-in of the same user can restore them.
 */
public final class AuthStore {
    public static final String TABLE_NAME = "auth_type_tbl";
    public static final Uri CONTENT_URI = Uri.parse(DatabaseProvider.getContentUri() + "/" + TABLE_NAME);

    private AuthStore() {
    }

    public static int insertAll(Context context, ContentValues[] values) {
        return context.getContentResolver().bulkInsert(CONTENT_URI, values);
    }

    /** Stores one value, replacing the one kept under the same key. */
    public static void putAuthValue(Context context, String key, String value) {
        ContentValues values = new ContentValues();
        values.put("login_key", key);
        values.put("login_value", value);
        insertAll(context, new ContentValues[]{values});
    }

    /** The value kept under key, or "" when there is none. */
    public static String getAuthValueBasedOnKey(Context context, String key) {
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, new String[]{"login_value"},
                "login_key = ?", new String[]{key}, null);
        if (cursor == null) {
            return "";
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    public static int clear(Context context) {
        return context.getContentResolver().delete(CONTENT_URI, null, null);
    }
}
