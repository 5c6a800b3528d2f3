package app.rx.disposables;

import i8.g_2;

import util.queue.a_2;

/**
 * A stateless disposable whose queue side is always empty.
 */
public enum EmptyDisposable implements a_2<Object> {

	INSTANCE,
	NEVER;
	
	/**
	 * Since there is no resource, this is a no-op.
	 */
	@Override
	public void b() {
		
	}

	@Override
	public boolean offer(Object value) {
		// Always throws, so this must never be handed values.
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
	public int a(int mode) {
		// Keeps only the bit valued 2 of mode. For example, 3 gives 2 and 1 gives 0.
		return mode & 2;
	}

	public static void error(Throwable e, g_2<?> s) {
		// INSTANCE is passed to e before the terminal call, in both helpers.
		s.e(INSTANCE);
		s.c(e);
	}
	
	public static void complete(g_2<?> s) {
		s.e(INSTANCE);
		s.onComplete();
	}

}
