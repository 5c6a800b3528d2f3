/*
 * Wraps an InputStream in a reusable object taken from a shared static queue. obtain polls the
 * queue or creates a new instance, then points it at the given stream. Reads and skips pass
 * straight through, and any IOException is stored in lastException before it is rethrown, so the
 * caller can inspect the failure later. release clears both fields and returns the object to the
 * queue. After release the instance must not be used, because wrapped is null. close only closes
 * the wrapped stream and does not return the object to the pool.
 */
package io;

import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * An {@link InputStream} wrapper that is pooled for reuse and remembers the last
 * {@link IOException} thrown by the wrapped stream.
 */
public final class PooledInputStream extends InputStream {
  private static final Queue<PooledInputStream> pool = Util.createQueue(0);

  private InputStream wrapped;
  private IOException lastException;

  PooledInputStream() {
  }
  
  public static PooledInputStream obtain(InputStream wrapped) {
    PooledInputStream stream;

    synchronized (pool) {
      // The queue is shared across threads, so both poll and offer lock on it. poll returns null
      // when the queue is empty, and a new instance is then created.
      stream = pool.poll();
    }

    if (stream == null) {
      stream = new PooledInputStream();
    }

    stream.init(wrapped);
    return stream;
  }

  public IOException getLastException() {
    return lastException;
  }

  @Override
  public int available() throws IOException {
    return wrapped.available();
  }

  @Override
  public void close() throws IOException {
    wrapped.close();
  }
  
  public void release() {
    // This is cleared so the next user of the pooled object does not see an earlier stream's
    // failure.
    lastException = null;
    wrapped = null;

    synchronized (pool) {
      pool.offer(this);
    }
  }

  void init(InputStream wrapped) {
    this.wrapped = wrapped;
  }
  
  @Override
  public void mark(int readlimit) {
    wrapped.mark(readlimit);
  }
  
  @Override
  public boolean markSupported() {
    return wrapped.markSupported();
  }
  
  @Override
  public int read() throws IOException {
    try {
      return wrapped.read();
    } catch (IOException e) {
      lastException = e;
      throw e;
    }
  }
  
  @Override
  public int read(byte[] buffer) throws IOException {
    try {
      return wrapped.read(buffer);
    } catch (IOException e) {
      lastException = e;
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    try {
      return wrapped.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      lastException = e;
      throw e;
    }
  }
  
  @Override
  public synchronized void reset() throws IOException {
    // Unlike read and skip, failures from reset, mark, available and close are not stored in
    // lastException.
    wrapped.reset();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    try {
      return wrapped.skip(byteCount);
    } catch (IOException e) {
      lastException = e;
      throw e;
    }
  }
}
