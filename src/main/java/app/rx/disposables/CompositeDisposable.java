/*
 * Holds Rx disposables so they can be disposed together. The list is created on the first add and
 * guarded by this object's lock, and the volatile disposed flag gives a quick check before
 * locking. After dispose the flag stays true and the list is dropped, so later adds dispose their
 * argument at once.
 */
package app.rx.disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A disposable container that keeps the disposables it holds in a list.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

	/**
	 * The held disposables.
	 */
	List<Disposable> disposables;
	
	/**
	 * Indicates this container is disposed.
	 */
	volatile boolean disposed;

	
	@Override
	public boolean add(Disposable d) {
		ObjectHelper.requireNonNull(d, "d is null");
		if (!disposed) {
			synchronized (this) {
				// Checked again under the lock because dispose may have run since the unlocked read.
				if (!disposed) {

					List<Disposable> set = disposables;
					if (set == null) {
						set = new LinkedList<Disposable>();
						disposables = set;
					}
					set.add(d);
					return true;
				}
			}
		}
		// Reached when the container is already disposed: the incoming disposable is disposed
		// right away and false is returned, so nothing added late escapes disposal.
		d.dispose();
		return false;
	}

	@Override
	public boolean delete(Disposable d) {
		ObjectHelper.requireNonNull(d, "Disposable item is null");
		if (disposed) {
			return false;
		}
		synchronized (this) {
			if (disposed) {
				return false;
			}

			List<Disposable> set = disposables;
			if (set == null || !set.remove(d)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean remove(Disposable d) {
		if (delete(d)) {
			d.dispose();
			return true;
		}
		return false;
	}

	@Override
	public void dispose() {
		if (disposed) {
			return;
		}
		List<Disposable> set;
		synchronized (this) {
			if (disposed) {
				return;
			}
			disposed = true;
			// The list is taken and cleared under the lock but disposed outside it, so the
			// disposeAll calls run without holding this object's lock.
			set = disposables;
			disposables = null;
		}

		disposeAll(set);
	}


	@Override
	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * Disposes every item of the list and rethrows any errors afterwards.
	 */
	void disposeAll(List<Disposable> list) {
		if (list == null) return;
		List<Throwable> errors = null;

		for (Disposable o : list) {
			try {
				o.dispose();
			} catch (Throwable ex) {
				Exceptions.throwIfFatal(ex);
				if (errors == null) {
					errors = new ArrayList<Throwable>();
				}
				errors.add(ex);
			}
		}

		// A single error is rethrown through ExceptionHelper.wrapOrThrow, and two or more are
		// bundled in a CompositeException; either is thrown only after every item has been tried.
		if (errors != null) {
			if (errors.size() == 1) {
				throw ExceptionHelper.wrapOrThrow(errors.get(0));
			}
			throw new CompositeException(errors);
		}
	}



}
