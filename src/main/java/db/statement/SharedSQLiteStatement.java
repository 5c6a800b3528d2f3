/*
 * Lets callers share one compiled statement per instance. acquire hands out the cached statement
 * when nobody holds it, and otherwise compiles a fresh one. release frees the cached statement for
 * the next caller.
 */
package db.statement;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {

	private final RoomDatabase database;

	private volatile SupportSQLiteStatement cachedStatement;

	/**
	 * True while the cached statement is handed out; compareAndSet lets only one caller take it at
	 * a time.
	 */
	private final AtomicBoolean inUse = new AtomicBoolean(false);

	protected abstract String createQuery();

	public SharedSQLiteStatement(RoomDatabase database) {
		this.database = database;
	}

	public SupportSQLiteStatement acquire() {
		assertNotMainThread();
		// If the flag was already set, the caller gets a newly compiled statement that is never
		// cached.
		return getStatement(inUse.compareAndSet(false, true));
	}

	protected void assertNotMainThread() {
		database.assertNotMainThread();
	}

	private SupportSQLiteStatement createStatement() {
		String query = createQuery();
		return database.compileStatement(query);
	}

	private SupportSQLiteStatement getStatement(boolean canUseCached) {
		SupportSQLiteStatement statement;
		if (canUseCached) {
			if (cachedStatement == null) {
				// Compiled lazily on the first acquire.
				cachedStatement = createStatement();
			}
			statement = cachedStatement;
		} else {
			statement = createStatement();
		}
		return statement;
	}

	public void release(SupportSQLiteStatement statement) {
		// Only returning the cached statement clears the flag; a fresh statement passed here is
		// just dropped.
		if (statement == cachedStatement) {
			inUse.set(false);
		}
	}
}
