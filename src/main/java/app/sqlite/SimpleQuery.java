package app.sqlite;

/**
 * A query built from an SQL string and an optional array of bind arguments.
 * <p>
 * Arguments are bound by their runtime type, starting at index 1.
 */
@SuppressWarnings("unused") public final class SimpleQuery implements SqlQuery {
  /**
   * The SQL query.
   */
  private final String sql;

  /**
   * The bind arguments, or null when the query has none.
   */
  private final Object[] bindArgs;

  /**
   * Creates a new query with the given SQL and no bind arguments.
   *
   * @param query The SQL query.
   */
  public SimpleQuery(String query) {
    this(query, null);
  }

  /**
   * Creates a new query with the given SQL and the bind arguments. The array is used directly,
   * not copied.
   *
   * @param query The SQL query.
   * @param bindArgs The bind arguments array, or null.
   */
  public SimpleQuery(String query, Object[] bindArgs) {
    this.sql = query;
    this.bindArgs = bindArgs;
  }

  /**
   * Binds one value by its runtime type. Null binds SQL NULL. Float widens to double. Long,
   * Integer, Short and Byte bind as long. Boolean binds as 1 or 0. Any other type, for example
   * Character, throws IllegalArgumentException.
   */
  private static void bindArgument(SqlProgram program, int index, Object arg) {
    if (arg == null) {
      program.bindNull(index);
      return;
    }
    if (arg instanceof byte[]) {
      program.bindBlob(index, (byte[]) arg);
    } else if (arg instanceof Float) {
      program.bindDouble(index, (Float) arg);
    } else if (arg instanceof Double) {
      program.bindDouble(index, (Double) arg);
    } else if (arg instanceof Long) {
      program.bindLong(index, (Long) arg);
    } else if (arg instanceof Integer) {
      program.bindLong(index, (Integer) arg);
    } else if (arg instanceof Short) {
      program.bindLong(index, (Short) arg);
    } else if (arg instanceof Byte) {
      program.bindLong(index, (Byte) arg);
    } else if (arg instanceof String) {
      program.bindString(index, (String) arg);
    } else if (arg instanceof Boolean) {
      Boolean b = (Boolean) arg;
      program.bindLong(index, b ? 1 : 0);
    } else {
      throw new IllegalArgumentException("Cannot bind " + arg + " at index" + " " + index
          + " Supported types: null, byte[], float, double, long, int, short, byte," + " string");
    }
  }

  /**
   * Helper method to bind the arguments, each at its 1-based position.
   */
  @SuppressWarnings({
    "WeakerAccess", "SameParameterValue"
  }) public static void bind(SqlProgram statement, Object[] bindArgs) {
    // A null array binds nothing. An empty array also binds nothing, because the loop never runs.
    if (bindArgs == null) {
      return;
    }
    final int limit = bindArgs.length;
    for (int i = 0; i < limit; i++) {
      final Object arg = bindArgs[i];
      // Program indexes are 1-based, so bindArgs[0] goes to parameter 1 and bindArgs[2] to
      // parameter 3.
      bindArgument(statement, i + 1, arg);
    }
  }

  @Override public String getSql() {
    return sql;
  }

  @Override public void bindTo(SqlProgram program) {
    // Binds the array held since construction, so any later writes to that array are bound too.
    bind(program, bindArgs);
  }
}
