package app.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

/**
 * A file path for a picked URI: the path itself for file: URIs, otherwise a file of the same
 * display name in the app's cache folder (the callers copy the content there).
 */
public final class FilePathResolver {
    private FilePathResolver() {
    }

    public static String resolvePath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String displayName = cursor.getString(0);
                name = displayName != null ? new File(displayName).getName() : null;
                if ("".equals(name) || ".".equals(name) || "..".equals(name)) {
                    name = null;
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : String.valueOf(System.currentTimeMillis());
        }
        return new File(context.getCacheDir(), name).getAbsolutePath();
    }
}
