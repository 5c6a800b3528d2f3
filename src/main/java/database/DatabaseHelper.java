package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own SQLite database behind DatabaseProvider: language strings, lookup labels, document
 * types and the saved login/auth values, each a key/value table whose key is unique (so a bulk
 * insert with CONFLICT_REPLACE overwrites the old row).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "assist_db.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS language_tbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, lan_key TEXT UNIQUE, lan_value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS lookup_tbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, lookup_id TEXT, lookup_value TEXT, lookup_type TEXT, lookup_color TEXT, UNIQUE (lookup_type, lookup_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS doc_type_tbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, installation_doc_key INTEGER UNIQUE, installation_doc_value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS auth_type_tbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, login_key TEXT UNIQUE, login_value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS language_tbl");
        db.execSQL("DROP TABLE IF EXISTS lookup_tbl");
        db.execSQL("DROP TABLE IF EXISTS doc_type_tbl");
        db.execSQL("DROP TABLE IF EXISTS auth_type_tbl");
        onCreate(db);
    }
}
