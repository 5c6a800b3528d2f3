package app.sqlite;

import java.io.Closeable;

/**
 * A compiled program whose parameters are bound by 1-based index.
 */
public interface SqlProgram extends Closeable {
  /**
   * Binds NULL to the parameter at the given index.
   *
   * @param index The 1-based index to the parameter to bind null to
   */
  void bindNull(int index);

  /**
   * @param index The 1-based index to the parameter to bind
   * @param value The value to bind
   */
  void bindLong(int index, long value);

  /**
   * @param index The 1-based index to the parameter to bind
   * @param value The value to bind
   */
  void bindDouble(int index, double value);

  /**
   * @param index The 1-based index to the parameter to bind
   * @param value The value to bind
   */
  void bindBlob(int index, byte[] value);

  /**
   * @param index The 1-based index to the parameter to bind
   * @param value The value to bind
   */
  void bindString(int index, String value);
}
