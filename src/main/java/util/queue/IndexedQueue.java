/*
 * Item queue that also reports an int for a given position through peekAt.
 */
package util.queue;

public interface IndexedQueue<T> extends ItemQueue<T> {
	int peekAt(int i);
}
