/*
 * A Callable whose call declares no checked exception, so callers need no try or catch.
 */
package util.queue;

import java.util.concurrent.Callable;

public interface ResultTask<T> extends Callable<T> {
	@Override
	T call();
}
