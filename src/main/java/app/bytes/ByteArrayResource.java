/*
 * Wraps a non-null byte array as a Glide resource whose size is the array length. The same array
 * is returned on each get, and recycling does nothing.
 */
package app.bytes;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
  private final byte[] data;

  public ByteArrayResource(byte[] data) {
    this.data = Preconditions.checkNotNull(data);
  }

  @Override public int getSize() {
    return data.length;
  }

  @Override public byte[] get() {
    return data;
  }

  @Override public Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  @Override public void recycle() {

  }
}
