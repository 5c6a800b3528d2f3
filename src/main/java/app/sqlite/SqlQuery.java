package app.sqlite;

/**
 * A query SqlDatabase can run: its SQL text, and the bind arguments it puts into a program.
 */
public interface SqlQuery {
    String getSql();

    void bindTo(SqlProgram program);
}
