package app.rx.disposables;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A disposable container that keeps the disposables it holds in a list.
 */
public final class CompositeDisposable implements l8.b_2, o8.a_2 {

	/**
	 * The held disposables.
	 */
	List<l8.b_2> disposables;
	
	/**
	 * Indicates this container is disposed.
	 */
	volatile boolean disposed;

	
	@Override
	public boolean d(l8.b_2 d) {
		p8.b_2.e(d, "d is null");
		if (!disposed) {
			synchronized (this) {
				// Checked again under the lock because b may have run since the unlocked read.
				if (!disposed) {

					List<l8.b_2> set = disposables;
					if (set == null) {
						set = new LinkedList<l8.b_2>();
						disposables = set;
					}
					set.add(d);
					return true;
				}
			}
		}
		d.b();
		return false;
	}

	@Override
	public boolean c(l8.b_2 d) {
		p8.b_2.e(d, "Disposable item is null");
		if (disposed) {
			return false;
		}
		synchronized (this) {
			if (disposed) {
				return false;
			}

			List<l8.b_2> set = disposables;
			if (set == null || !set.remove(d)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean a(l8.b_2 d) {
		// Disposes only items this call actually removed, so nothing is disposed twice through
		// here.
		if (c(d)) {
			d.b();
			return true;
		}
		return false;
	}

	@Override
	public void b() {
		if (disposed) {
			return;
		}
		List<l8.b_2> set;
		synchronized (this) {
			if (disposed) {
				return;
			}
			// The flag and the list are swapped under the lock, so later adds see disposed and
			// dispose their own item.
			disposed = true;
			set = disposables;
			disposables = null;
		}

		// Runs outside the lock so item disposal cannot block other threads.
		disposeAll(set);
	}


	/**
	 * Disposes every item of the list and rethrows any errors afterwards.
	 */
	void disposeAll(List<l8.b_2> list) {
		if (list == null) return;
		List<Throwable> errors = null;

		// Every item is disposed even if earlier ones throw.
		for (l8.b_2 o : list) {
			try {
				o.b();
			} catch (Throwable ex) {
				m8.b_2.b(ex);
				if (errors == null) {
					errors = new ArrayList<Throwable>();
				}
				errors.add(ex);
			}
		}

		if (errors != null) {
			// A single error is rethrown on its own, and several are wrapped together.
			if (errors.size() == 1) {
				throw w8.c_2.c(errors.get(0));
			}
			throw new m8.a_2(errors);
		}
	}



}
