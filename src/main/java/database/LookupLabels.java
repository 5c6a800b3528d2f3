package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.form.model.LookupItem;
import app.form.model.SerializableIdLabel;

import com.symera.telranex.feature.common.model.SelectModel;
import com.symera.telranex.utils.database.DatabaseProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The lookup labels the server sends per lookup type (id -> name and colour), kept in lookup_tbl
 * through DatabaseProvider. Types are the LookupKeys constants; ids are stored as text.
 */
public final class LookupLabels {
    public static final String TABLE_NAME = "lookup_tbl";
    public static final String CONTENT_TYPE = DatabaseProvider.getContentType() + "/" + TABLE_NAME;
    public static final Uri CONTENT_URI = Uri.parse(DatabaseProvider.getContentUri() + "/" + TABLE_NAME);

    private LookupLabels() {
    }

    public static int insertAll(Context context, List<LookupItem> items) {
        ContentValues[] values = new ContentValues[items.size()];
        for (int i = 0; i < items.size(); i++) {
            LookupItem item = items.get(i);
            ContentValues cv = new ContentValues();
            cv.put("lookup_id", item.getId());
            cv.put("lookup_value", item.getName());
            cv.put("lookup_type", item.getType());
            cv.put("lookup_color", item.getColor());
            values[i] = cv;
        }
        return context.getContentResolver().bulkInsert(CONTENT_URI, values);
    }

    public static int clear(Context context) {
        return context.getContentResolver().delete(CONTENT_URI, null, null);
    }

    public static int getCount(Context context) {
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

    /** The name of item id of the type, or "" when it is not stored. */
    public static String getLookUpLabel(Context context, String type, String id) {
        return getColumn(context, "lookup_value", type, id);
    }

    /** The colour (hex digits, no '#') of item id of the type, or "" when it is not stored. */
    public static String getLookUpColor(Context context, String type, String id) {
        return getColumn(context, "lookup_color", type, id);
    }

    private static String getColumn(Context context, String column, String type, String id) {
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, new String[]{column},
                "lookup_type = ? AND lookup_id = ?", new String[]{type, id}, null);
        if (cursor == null) {
            return "";
        }
        try {
            return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    /** Every item of the type, in stored order, as selectable rows (id as a number). */
    public static ArrayList<SelectModel> getLookupList(Context context, String type) {
        ArrayList<SelectModel> list = new ArrayList<>();
        for (SerializableIdLabel item : getLookUpList(context, type)) {
            list.add(new SelectModel(item.getId(), item.getLabel()));
        }
        return list;
    }

    public static ArrayList<SelectModel> getWorkingCondition(Context context, String type) {
        return getLookupList(context, type);
    }

    /** Every item of the type, in stored order, as id/label pairs. */
    public static ArrayList<SerializableIdLabel> getLookUpList(Context context, String type) {
        ArrayList<SerializableIdLabel> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, new String[]{"lookup_id", "lookup_value"},
                "lookup_type = ?", new String[]{type}, "_id");
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                list.add(new SerializableIdLabel(cursor.getInt(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
