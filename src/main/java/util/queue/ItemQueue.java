/*
 * Minimal queue contract: add with offer, remove with poll, plus clear and an emptiness check.
 */
package util.queue;

public interface ItemQueue<T> {
	void clear();

	boolean isEmpty();

	boolean offer(T item);

	T poll();
}
