package database;

import android.net.Uri;

import com.symera.telranex.utils.database.DatabaseProvider;

/**
 * The lookup labels the server sends per lookup type (id -> name and colour), kept in lookup_tbl
 * through DatabaseProvider.
 */
public final class LookupLabels {
    public static final String TABLE_NAME = "lookup_tbl";
    public static final String CONTENT_TYPE = DatabaseProvider.getContentType() + "/" + TABLE_NAME;
    public static final Uri CONTENT_URI = Uri.parse(DatabaseProvider.getContentUri() + "/" + TABLE_NAME);

    private LookupLabels() {
    }
}
