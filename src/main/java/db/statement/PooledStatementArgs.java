/*
 * Records a SQL string and its bound arguments so the bindings can be replayed onto a real
 * statement later through bindTo. Instances are recycled through a static pool keyed by capacity:
 * obtain takes the smallest pooled instance that fits the argument count or creates a new one, and
 * release puts it back and trims the pool. All pool access is synchronized on the pool map itself.
 */
package db.statement;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class PooledStatementArgs implements SupportSQLiteQuery, SupportSQLiteProgram {

	/**
	 * Keyed by capacity, so at most one instance per capacity is kept, and releasing a second
	 * instance of the same capacity replaces the first.
	 */
	static final TreeMap<Integer, PooledStatementArgs> POOL;
	final int capacity;
	private final int[] bindTypes;
	final long[] longArgs;
	final double[] doubleArgs;
	final String[] stringArgs;
	final byte[][] blobArgs;
	private volatile String sql;
	int argCount;

	private PooledStatementArgs(int capacity) {
		this.capacity = capacity;
		// Bind indexes are 1-based as in SQLite, so slot 0 is unused and each array needs capacity
		// plus one entries.
		int size = capacity + 1;
		this.bindTypes = new int[size];
		this.longArgs = new long[size];
		this.doubleArgs = new double[size];
		this.stringArgs = new String[size];
		this.blobArgs = new byte[size][];
	}

	public static PooledStatementArgs obtain(String query, int argCount) {
		synchronized (POOL) {
			// ceilingEntry picks the smallest capacity at or above argCount. With pooled
			// capacities 2 and 8 and argCount 3, the 8 is reused, and argCount becomes 3, so
			// bindTo replays only slots 1 to 3.
			Map.Entry<Integer, PooledStatementArgs> pooledEntry = POOL.ceilingEntry(argCount);
			if (pooledEntry != null) {
				POOL.remove(pooledEntry.getKey());
				PooledStatementArgs pooled = pooledEntry.getValue();
				pooled.init(query, argCount);
				return pooled;
			}
		}
		PooledStatementArgs pooled = new PooledStatementArgs(argCount);
		pooled.init(query, argCount);
		return pooled;
	}

	private static void trimPool() {
		// Trimming starts only above 15 entries and then cuts down to 10, dropping the largest
		// capacities first; with 16 entries, the 6 largest go.
		if (POOL.size() > 15) {
			int desiredSize = 10;
			int toRemove = POOL.size() - desiredSize;
			final Iterator<Integer> iterator = POOL.descendingKeySet().iterator();
			while (toRemove-- > 0) {
				iterator.next();
				iterator.remove();
			}
		}
	}

	@Override
	public void bindNull(int index) {
		// Type codes are 1 null, 2 long, 3 double, 4 string and 5 blob; 0 means unbound, and
		// bindTo skips it.
		this.bindTypes[index] = 1;
	}

	@Override
	public void bindDouble(int index, double value) {
		this.bindTypes[index] = 3;
		this.doubleArgs[index] = value;
	}

	@Override
	public void bindLong(int index, long value) {
		this.bindTypes[index] = 2;
		this.longArgs[index] = value;
	}

	@Override
	public void bindBlob(int index, byte[] value) {
		this.bindTypes[index] = 5;
		this.blobArgs[index] = value;
	}

	@Override
	public void bindString(int idx, String value) {
		this.bindTypes[idx] = 4;
		this.stringArgs[idx] = value;
	}

	@Override
	public void clearBindings() {
		// Only type codes and references are reset; numeric slots keep old values, but with type 0
		// they are never replayed.
		java.util.Arrays.fill(this.bindTypes, 0);
		java.util.Arrays.fill(this.stringArgs, null);
		java.util.Arrays.fill(this.blobArgs, null);
	}

	void init(String query, int argCount) {
		this.sql = query;
		this.argCount = argCount;
	}

	@Override
	public int getArgCount() {
		return argCount;
	}

	@Override
	public String getSql() {
		return this.sql;
	}

	@Override
	public void close() {

	}

	@Override
	public void bindTo(SupportSQLiteProgram statement) {
		// Walks indexes 1 to argCount and dispatches on the stored type, so slots past argCount or
		// left at 0 are not bound on the target.
		for (int i = 1; i <= this.argCount; i++) {
			switch (this.bindTypes[i]) {
				case 1:
					statement.bindNull(i);
					break;
				case 2:
					statement.bindLong(i, this.longArgs[i]);
					break;
				case 3:
					statement.bindDouble(i, this.doubleArgs[i]);
					break;
				case 4:
					statement.bindString(i, this.stringArgs[i]);
					break;
				case 5:
					statement.bindBlob(i, this.blobArgs[i]);
					break;
			}
		}
	}

	public void release() {
		synchronized (POOL) {
			// Stored under its capacity, not the argCount of its last use, so a later obtain can
			// match it by size.
			POOL.put(this.capacity, this);
			trimPool();
		}
	}

	static {
		POOL = new TreeMap<>();
	}
}
