/*
 * Input stream contract over okio Buffers: read takes a sink Buffer and byte count, returns a
 * long, and close may throw IOException.
 */
package streams;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface Source extends Closeable {
    public long read(Buffer sink, long byteCount);
    public Timeout timeout();
    @Override
    public void close() throws IOException;
}
