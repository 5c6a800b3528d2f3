/*
 * Reads and writes document-type rows through the app's content provider, not through a database
 * handle. bulkInsert and reset fill and empty the table. getStringFromDocType reads one label by
 * key, and getDocTypes reads all key/label pairs. Nothing is kept between calls: each read opens a
 * cursor, closes it in a finally block, and treats a null cursor as no data.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.form.model.IdLabel;

import com.symera.telranex.utils.database.DatabaseProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The installation document types (installation_doc_key -> installation_doc_value) in
 * doc_type_tbl, kept through DatabaseProvider.
 */
public final class DocTypeHelper {
    public static final String TABLE_NAME = "doc_type_tbl";
    /**
     * MIME type built from the provider's base type plus the table name; CONTENT_URI appends the
     * same name to the provider's base URI.
     */
    public static final String CONTENT_TYPE = DatabaseProvider.getContentType() + "/" + TABLE_NAME;
    public static final Uri CONTENT_URI = Uri.parse(DatabaseProvider.getContentUri() + "/" + TABLE_NAME);

    private DocTypeHelper() {
    }

    /**
     * Returns the row count the provider reports as inserted.
     */
    public static int bulkInsert(Context context, ContentValues[] values) {
        return context.getContentResolver().bulkInsert(CONTENT_URI, values);
    }

    /**
     * A null selection removes every row; returns how many were deleted.
     */
    public static int reset(Context context) {
        return context.getContentResolver().delete(CONTENT_URI, null, null);
    }

    /** The name of the document type, or "" when the type is not stored. */
    public static String getStringFromDocType(Context context, int docType) {
        // docType is bound as decimal text, so 7 matches the key "7"; if several rows share a key,
        // the first row the cursor yields wins.
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, new String[]{"installation_doc_value"},
                "installation_doc_key = ?", new String[]{String.valueOf(docType)}, null);
        if (cursor == null) {
            return "";
        }
        try {
            // A matching row whose value is NULL gives null here, not "".
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    /** Every stored document type, in stored order. */
    public static List<IdLabel> getDocTypes(Context context) {
        List<IdLabel> docTypes = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(CONTENT_URI,
                new String[]{"installation_doc_key", "installation_doc_value"}, null, null, "_id");
        if (cursor == null) {
            return docTypes;
        }
        try {
            while (cursor.moveToNext()) {
                // The key is read as an int to build each IdLabel.
                docTypes.add(new IdLabel(cursor.getInt(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return docTypes;
    }
}
