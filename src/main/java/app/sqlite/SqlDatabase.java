package app.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

/**
 * Database operations used by the persistence layer.
 */
public interface SqlDatabase extends Closeable {

  /**
   * Compiles the given SQL statement.
   *
   * @param sql The SQL statement to prepare.
   */
  SqlStatement compileStatement(String sql);

  /**
   * Opens a transaction. Each begin call is matched by one endTransaction call.
   */
  void beginTransaction();

  void beginTransactionNonExclusive();

  void endTransaction();

  /**
   * Marks the open transaction so that endTransaction keeps its changes.
   */
  void setTransactionSuccessful();

  boolean isOpen();

  boolean isWriteAheadLoggingEnabled();

  /**
   * Runs the given query and returns a cursor over the result.
   */
  Cursor query(SqlQuery query);

  /**
   * Runs the provided SQL and returns a cursor over the result set.
   *
   * @param query the SQL query statement
   * @return a cursor over the result set
   */
  Cursor query(String query);

  /**
   * Runs the given query, which can be cancelled through the signal, and returns a cursor over
   * the result.
   */
  Cursor queryWithSignal(SqlQuery query, CancellationSignal cancellationSignal);

  /**
   * Executes the specified SQL, which does not return a result.
   *
   * @param sql the SQL statement to be executed
   */
  void execSQL(String sql);

  /**
   * The list of attached databases with their alias.
   */
  List<Pair<String, String>> getAttachedDbs();

  /**
   * Returns the path of the database.
   */
  String getPath();

  /**
   * Reports whether a transaction is currently open on this database.
   */
  boolean inTransaction();
}
