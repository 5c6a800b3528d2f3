/*
 * Describes one array type for pooling: its length, how to allocate it, per-element size and name.
 */
package pool;

interface ArrayPool<T> {

    int sizeOf(T array);

    // A non-null array.
    T newArray(int size);

    int elementSize();

    String poolName();
}
