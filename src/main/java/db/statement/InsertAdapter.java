/*
 * Runs inserts through the shared compiled statement of SharedSQLiteStatement, with subclasses
 * supplying the SQL and binding each entity's values.
 */
package db.statement;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class InsertAdapter<T> extends SharedSQLiteStatement {
	protected abstract void bind(SupportSQLiteStatement statement, T entity);

	public InsertAdapter(RoomDatabase database) {
		super(database);
	}

	public final void insertAll(Iterable<? extends T> iterable) {
		// One statement is acquired for the whole batch and rebound for each item. The finally
		// releases it even if a bind or insert throws partway, and rows already inserted are not
		// undone here.
		SupportSQLiteStatement stmt = acquire();
		try {
			for (T item : iterable) {
				bind(stmt, item);
				stmt.executeInsert();
			}
		} finally {
			release(stmt);
		}
	}

	public final void insert(T entity) {
		SupportSQLiteStatement stmt = acquire();
		try {
			bind(stmt, entity);
			stmt.executeInsert();
		} finally {
			release(stmt);
		}
	}
}
