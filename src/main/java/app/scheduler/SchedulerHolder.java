package app.scheduler;

import java.util.concurrent.Callable;

import v8.j_2;
import v8.k_2;

public final class SchedulerHolder {
    static final i8.h_2 mainScheduler;
    static final i8.h_2 ioScheduler;
    static final i8.h_2 computationScheduler;

    public static i8.h_2 getMainScheduler() {
        return y8.a_2.o(mainScheduler);
    }

    public static i8.h_2 getIoScheduler() {
        return y8.a_2.q(ioScheduler);
    }

    public static i8.h_2 getComputationScheduler() {
        return y8.a_2.r(computationScheduler);
    }

    static {
        // This order is kept: the InitSupplier call first, then main, io, k_2.d(), and
        // computation.
        y8.a_2.h(new InitSupplier());
        mainScheduler = y8.a_2.e(new MainSchedulerSupplier());
        ioScheduler = y8.a_2.f(new IoSchedulerSupplier());
        k_2.d();
        computationScheduler = y8.a_2.g(new ComputationSchedulerSupplier());
    }

    /**
     * Each supplier reads a separate holder class. A scheduler is therefore constructed only when
     * its call() first touches that holder, and JVM class initialisation makes that thread-safe.
     */
    static final class MainSchedulerSupplier implements Callable<i8.h_2> {
        @Override
        public i8.h_2 call() {
            return MainHolder.scheduler;
        }
    }

    static final class MainHolder {
        static final i8.h_2 scheduler = new v8.b_2();
    }

    static final class InitSupplier implements Callable<i8.h_2> {
        @Override
        public i8.h_2 call() {
            return InitHolder.scheduler;
        }
    }

    static final class InitHolder {
        static final i8.h_2 scheduler = new j_2();
    }

    static final class IoSchedulerSupplier implements Callable<i8.h_2> {
        @Override
        public i8.h_2 call() {
            return IoHolder.scheduler;
        }
    }

    static final class IoHolder {
        static final i8.h_2 scheduler = new v8.c_2();
    }

    static final class ComputationSchedulerSupplier implements Callable<i8.h_2> {
        @Override
        public i8.h_2 call() {
            return ComputationHolder.scheduler;
        }
    }

    static final class ComputationHolder {
        static final i8.h_2 scheduler = new v8.d_2();
    }
}
