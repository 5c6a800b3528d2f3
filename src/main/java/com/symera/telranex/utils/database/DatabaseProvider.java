/*
 * Content provider that exposes four tables (language, lookup, document type and auth type)
 * through URIs whose path is the table name, optionally followed by a numeric row id. Every
 * operation maps the URI to a table through the lazily built UriMatcher and getTableName, runs the
 * SQL, and calls notifyChange on the URI when rows changed, which refreshes cursors registered in
 * query. Single inserts fail on conflicts, bulk inserts replace clashing rows inside one
 * transaction, and updates skip conflicting rows.
 */
package com.symera.telranex.utils.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import app.assist3.AssistUtils;

import database.DatabaseHelper;
import database.DocTypeHelper;
import database.LanguageDao;
import database.LookupLabels;

import java.util.List;

public class DatabaseProvider extends ContentProvider {
    /**
     * Created in onCreate. Every operation opens its database through it.
     */
    private DatabaseHelper dbHelper;
    private UriMatcher uriMatcher;

    public static String getContentUri() {
        return "content://com.symera.maplesupport.database.databaseprovider";
    }

    /**
     * Unknown URIs throw here, so no SQL runs for them.
     */
    private String getTableName(Uri uri) {
        switch (getUriMatcher().match(uri)) {
            case 5:
                return "language_tbl";
            case 6:
                return "lookup_tbl";
            case 7:
                return "doc_type_tbl";
            case 8:
                return "auth_type_tbl";
            default:
                throw new UnsupportedOperationException("The URI " + uri.toString() + " is not supported.");
        }
    }

    /**
     * Codes 5 to 8 each cover a table path and the same path with a numeric id, so getTableName
     * and getType treat a single-row URI like its table URI. For example, a path of lookup_tbl/42
     * matches code 6 and resolves to lookup_tbl.
     */
    private UriMatcher getUriMatcher() {
        if (uriMatcher == null) {
            // Unregistered URIs fall through to the default
            // branches.
            UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
            uriMatcher = matcher;
            matcher.addURI("com.symera.maplesupport.database.databaseprovider", "lookup_tbl", 6);
            uriMatcher.addURI("com.symera.maplesupport.database.databaseprovider", "lookup_tbl/#", 6);
            uriMatcher.addURI("com.symera.maplesupport.database.databaseprovider", "language_tbl", 5);
            uriMatcher.addURI("com.symera.maplesupport.database.databaseprovider", "language_tbl/#", 5);
            uriMatcher.addURI("com.symera.maplesupport.database.databaseprovider", "doc_type_tbl", 7);
            uriMatcher.addURI("com.symera.maplesupport.database.databaseprovider", "doc_type_tbl/#", 7);
            uriMatcher.addURI("com.symera.maplesupport.database.databaseprovider", "auth_type_tbl", 8);
            uriMatcher.addURI("com.symera.maplesupport.database.databaseprovider", "auth_type_tbl/#", 8);
        }
        return uriMatcher;
    }

    public static String getContentType() {
        return "vnd.com.symera.maplesupport.database.databaseprovider";
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        String tableName = getTableName(uri);
        // endTransaction commits only if insertRows marked the transaction successful, which
        // happens when at least one row went in. Otherwise the batch rolls back.
        database.beginTransaction();
        int numRows = insertRows(database, values, tableName);
        database.endTransaction();
        if (numRows > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return numRows;
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The URI's row id is not added to the selection here, so a null selection deletes every
        // row of the table.
        int delCount = db.delete(getTableName(uri), selection, selectionArgs);
        if (delCount > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return delCount;
    }

    @Override
    public String getType(Uri uri) {
        switch (getUriMatcher().match(uri)) {
            case 5:
                return LanguageDao.CONTENT_TYPE;
            case 6:
                return LookupLabels.CONTENT_TYPE;
            case 7:
                return DocTypeHelper.CONTENT_TYPE;
            case 8:
                // Code 8 returns the table name itself as its type.
                return "auth_type_tbl";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        String tableName = getTableName(uri);
        // A constraint violation gives -1, so the method
        // returns null without notifying.
        long rowId = database.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_NONE);
        Uri insertUri = null;
        if (rowId >= 0 && uri != null) {
            insertUri = ContentUris.withAppendedId(uri, rowId);
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return insertUri;
    }

    @Override
    public boolean onCreate() {
        // getUriMatcher is called here so the matcher is ready before the first request.
        dbHelper = new DatabaseHelper(getContext(), null);
        getUriMatcher();
        return true;
    }

    private int insertRows(SQLiteDatabase database, ContentValues[] values, String table) {
        int numRows = 0;
        for (ContentValues item : values) {
            // A row with a clashing key replaces the old one
            // and is counted. Null entries and failed inserts (-1) are skipped.
            if (item != null && database.insertWithOnConflict(table, null, item, SQLiteDatabase.CONFLICT_REPLACE) != -1) {
                numRows++;
            }
        }
        if (numRows > 0) {
            database.setTransactionSuccessful();
        }
        return numRows;
    }

    private static void applyQuerySelection(SQLiteQueryBuilder qb, List<String> paths, String tableName) {
        // A path of two segments carries a row id. For lookup_tbl/42, the condition _id=42 is
        // added, and SQLiteQueryBuilder combines it with any selection passed in using AND.
        if (paths.size() == 2) {
            qb.appendWhere("_id=" + paths.get(1));
        }
        qb.setTables(tableName);
        // A null projection map passes the requested column names through unchanged.
        qb.setProjectionMap(null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> paths = uri.getPathSegments();
        try {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            applyQuerySelection(qb, paths, getTableName(uri));
            Cursor cursor = qb.query(database, projection, selection, selectionArgs, null, null, sortOrder);
            // Ties the cursor to this URI, so the notifyChange calls in the write methods mark it
            // as changed.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
            return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        String tableName = getTableName(uri);
        // A row update that would break a constraint is skipped
        // rather than thrown.
        int updateRowsCount = database.updateWithOnConflict(tableName, values, selection, selectionArgs, SQLiteDatabase.CONFLICT_IGNORE);
        // A count of zero, from no matching rows or ignored conflicts, is only logged and then
        // returned.
        if (updateRowsCount > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        } else {
            Log.i("Error", "Update " + tableName + " is not updated");
        }
        return updateRowsCount;
    }
}
