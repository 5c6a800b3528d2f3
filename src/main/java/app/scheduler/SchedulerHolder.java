/*
 * Creates three RxJava schedulers once, in a static initializer, each through an RxJavaPlugins
 * init hook whose supplier builds the scheduler lazily in a holder class. Each getter passes the
 * stored scheduler through a plugin hook on every call, so an installed handler can replace what
 * it returns. getMainScheduler yields a ComputationScheduler through the computation hooks,
 * getIoScheduler an IoScheduler through the io hooks, and getComputationScheduler a
 * NewThreadScheduler through the new-thread hooks.
 */
package app.scheduler;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

public final class SchedulerHolder {
    static final Scheduler mainScheduler;
    static final Scheduler ioScheduler;
    static final Scheduler computationScheduler;

    public static Scheduler getMainScheduler() {
        return RxJavaPlugins.onComputationScheduler(mainScheduler);
    }

    public static Scheduler getIoScheduler() {
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    public static Scheduler getComputationScheduler() {
        return RxJavaPlugins.onNewThreadScheduler(computationScheduler);
    }

    static {
        // This order is kept: the InitSupplier call first, then main, io, the trampoline instance, and
        // computation.
        RxJavaPlugins.initSingleScheduler(new InitSupplier());
        // The init call runs the supplier, or an installed init handler in its place, and throws
        // if the result is null; the value it returns is what the getter hands out.
        mainScheduler = RxJavaPlugins.initComputationScheduler(new MainSchedulerSupplier());
        ioScheduler = RxJavaPlugins.initIoScheduler(new IoSchedulerSupplier());
        TrampolineScheduler.instance();
        computationScheduler = RxJavaPlugins.initNewThreadScheduler(new ComputationSchedulerSupplier());
    }

    static final class MainSchedulerSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return MainHolder.scheduler;
        }
    }

    /**
     * Holder classes load only when their supplier first runs, so each scheduler is built during
     * its init call and not before.
     */
    static final class MainHolder {
        static final Scheduler scheduler = new ComputationScheduler();
    }

    static final class InitSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return InitHolder.scheduler;
        }
    }

    static final class InitHolder {
        static final Scheduler scheduler = new SingleScheduler();
    }

    static final class IoSchedulerSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return IoHolder.scheduler;
        }
    }

    static final class IoHolder {
        static final Scheduler scheduler = new IoScheduler();
    }

    static final class ComputationSchedulerSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return ComputationHolder.scheduler;
        }
    }

    static final class ComputationHolder {
        static final Scheduler scheduler = new NewThreadScheduler();
    }
}
