package app.sqlite;

/**
 * A compiled SQL statement that can be executed after its parameters are bound.
 */
@SuppressWarnings("unused") public interface SqlStatement extends SqlProgram {
  /**
   * Executes an UPDATE or DELETE statement.
   *
   * @return the number of rows affected.
   */
  int executeUpdateDelete();

  /**
   * Executes an INSERT statement.
   *
   * @return the row ID of the inserted row.
   */
  long executeInsert();
}
