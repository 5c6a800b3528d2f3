package io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A filtered input stream that checks that the expected number of bytes are read from the underlying
 * input stream.
 *
 * <p>If the underlying input stream ends before the expected length has been read, an
 * {@link IOException} will be thrown.
 *
 * <p>The check is only done when read(...) methods return {@code -1}, indicating
 * that the end of the input stream has been reached.
 */
public final class LengthCheckedInputStream extends FilterInputStream {
  private final long expectedLength;
  private int bytesRead;

  public static InputStream wrap(InputStream stream, long expectedLength) {
    return new LengthCheckedInputStream(stream, expectedLength);
  }

  private LengthCheckedInputStream(InputStream stream, long expectedLength) {
    super(stream);
    this.expectedLength = expectedLength;
  }

  private int checkReadCount(int n) throws IOException {
    if (n >= 0) {
      bytesRead += n;
    } else {
      // The check runs only at end of stream. For example, if 100 bytes are expected and -1
      // arrives after 60, this throws with "expected: 100, but read: 60". Reading more than
      // expected is not flagged.
      if (expectedLength - bytesRead > 0) {
        throw new IOException("Failed to read all expected data, expected: "
            + expectedLength + ", but read: " + bytesRead);
      }
    }
    return n;
  }

  @Override
  public synchronized int available() throws IOException {
    // This reports at least the bytes still expected. For example, with 100 expected, 60 read and
    // in.available() of 0, it returns 40.
    return (int) Math.max(expectedLength - bytesRead, in.available());
  }

  @Override
  public synchronized int read() throws IOException {
    int n = super.read();
    // A single-byte read counts as 1, and end of stream is passed on as -1.
    checkReadCount(n < 0 ? -1 : 1);
    return n;
  }

  @Override
  public int read(byte[] bytes) throws IOException {
    return read(bytes, 0, bytes.length);
  }

  @Override
  public synchronized int read(byte[] bytes, int off, int len) throws IOException {
    return checkReadCount(super.read(bytes, off, len));
  }
}
