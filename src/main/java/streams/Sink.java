/*
 * Output stream contract over okio Buffers: write takes a source Buffer and byte count, with
 * flush, Timeout and close.
 */
package streams;

import java.io.Closeable;
import java.io.Flushable;

import okio.Buffer;
import okio.Timeout;

public interface Sink extends Closeable, Flushable {
    public void write(Buffer source, long byteCount);
    @Override
    public void flush();
    public Timeout timeout();
    @Override
    public void close();
}
