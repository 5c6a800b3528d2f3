/*
 * Inserts one entity through the shared compiled statement and returns the new row id from
 * executeInsert.
 */
package db.statement;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class RowIdInsertAdapter<T> extends SharedSQLiteStatement {
	protected abstract void bind(SupportSQLiteStatement statement, T entity);

	public RowIdInsertAdapter(RoomDatabase database) {
		super(database);
	}

	public final int insertAndGetId(T entity) {
		SupportSQLiteStatement stmt = acquire();
		try {
			bind(stmt, entity);
			// The long row id is cast to int, so ids above Integer.MAX_VALUE wrap.
			return (int) stmt.executeInsert();
		} finally {
			release(stmt);
		}
	}
}
