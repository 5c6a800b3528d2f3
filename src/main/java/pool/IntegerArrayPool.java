/*
 * ArrayPool for int arrays. Size is the array length, each element counts as four bytes, and
 * newArray returns a zero-filled array.
 */
package pool;

public final class IntegerArrayPool implements ArrayPool<int[]> {

    @Override
    public int elementSize() { return 4; }

    @Override
    public int sizeOf(int[] ints) { return ints.length; }

    @Override
    public int[] newArray(int size) { return new int[size]; }

    @Override
    public String poolName() { return "IntegerArrayPool"; }
}
