package app.rx.disposables;

import io.reactivex.Observer;
import io.reactivex.internal.fuseable.QueueDisposable;

/**
 * A stateless disposable whose queue side is always empty.
 */
public enum EmptyDisposable implements QueueDisposable<Object> {

	INSTANCE,
	NEVER;
	
	/**
	 * Since there is no resource, this is a no-op.
	 */
	@Override
	public void dispose() {
		
	}

	@Override
	public boolean offer(Object value) {
		// Always throws, so this must never be handed values.
		throw new UnsupportedOperationException("Should not be called!");
	}

	@Override
	public boolean isDisposed() {
		return this == INSTANCE;
	}

	@Override
	public boolean offer(Object v1, Object v2) {
		throw new UnsupportedOperationException("Should not be called!");
	}

	@Override
	public Object poll() {
		// Always null, matching isEmpty.
		return null;
	}

	/**
	 * Always true.
	 */
	@Override
	public boolean isEmpty() {
		return true;
	}
	
	@Override
	public void clear() {
		
	}
	
	@Override
	public int requestFusion(int mode) {
		// Keeps only the bit valued 2 of mode. For example, 3 gives 2 and 1 gives 0.
		return mode & 2;
	}

	public static void error(Throwable e, Observer<?> s) {
		// INSTANCE is passed to onSubscribe before the terminal call, in both helpers.
		s.onSubscribe(INSTANCE);
		s.onError(e);
	}
	
	public static void complete(Observer<?> s) {
		s.onSubscribe(INSTANCE);
		s.onComplete();
	}

}
