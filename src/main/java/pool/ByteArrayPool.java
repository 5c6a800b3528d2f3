/*
 * ArrayPool for byte arrays. Size is the array length, each element counts as one byte, and
 * newArray returns a zero-filled array.
 */
package pool;

public final class ByteArrayPool implements ArrayPool<byte[]>
{

    @Override
    public int elementSize() { return 1; }

    @Override
    public int sizeOf(byte[] bytes) {
        return bytes.length;
    }

    // A non-null array.
    @Override
    public byte[] newArray(int size) {
        return new byte[size];
    }

    @Override
    public String poolName() { return "ByteArrayPool"; }
}
