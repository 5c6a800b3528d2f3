/*
 * Provides the threading helpers for font loading. createThreadPool makes a one-thread pool whose
 * thread sets its own Android priority. executeWithCallback runs a Callable on an executor and
 * posts its result to the handler from MainHandler.get() through CallbackTask. awaitResult submits
 * to a pool and blocks up to a timeout, turning the timeout into an InterruptedException.
 */
package app.font;

import android.os.Handler;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class FontTaskExecutors {

    private static class CallbackTask<T> implements Runnable {
        private Callable<T> callable;
        private Consumer<T> callback;
        private Handler handler;

        CallbackTask(Handler handler2, Callable<T> callable2, Consumer<T> callback2) {
            this.callable = callable2;
            this.callback = callback2;
            this.handler = handler2;
        }

        /**
         * An exception from the callable is swallowed, and the consumer then receives null instead
         * of a result.
         */
        public void run() {
            T result = null;
            try {
                result = this.callable.call();
            } catch (Exception unused) {
            }
            final Consumer<T> consumer = this.callback;
            final T obj = result;
            Runnable deliverTask = new Runnable() {
                public void run() {
                    consumer.accept(obj);
                }
            };
            // Posting makes the consumer run on the handler's thread, not on the executor thread
            // that did the work.
            this.handler.post(deliverTask);
        }
    }

    private static class PriorityThreadFactory implements ThreadFactory {
        private String threadName;
        private int priority;

        private static class PriorityThread extends Thread {
            private final int priority;

            PriorityThread(Runnable runnable, String str, int i) {
                super(runnable, str);
                this.priority = i;
            }

            /**
             * Sets the priority at the start of run because Process.setThreadPriority acts on the
             * calling thread; from newThread it would change the wrong thread.
             */
            public void run() {
                android.os.Process.setThreadPriority(this.priority);
                super.run();
            }
        }

        PriorityThreadFactory(String str, int i) {
            this.threadName = str;
            this.priority = i;
        }

        public Thread newThread(Runnable runnable) {
            PriorityThread priorityThread = new PriorityThread(runnable, this.threadName, this.priority);
            return priorityThread;
        }
    }

    FontTaskExecutors() {
    }

    static ThreadPoolExecutor createThreadPool(String str, int i, int i2) {
        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory(str, i);
        // Core size 0, maximum 1 and an unbounded deque: at most one worker exists, extra tasks
        // wait in the queue, and the idle thread ends after i2 milliseconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, (long) i2, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), priorityThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    static <T> void executeWithCallback(Executor executor, Callable<T> callable, Consumer<T> consumer) {
        Handler handler = MainHandler.get();
        executor.execute(new CallbackTask<>(handler, callable, consumer));
    }

    /**
     * Waits up to i milliseconds for the result. A failure inside the callable comes back as a
     * RuntimeException wrapping the ExecutionException; a timeout comes back as
     * InterruptedException("timeout").
     */
    static <T> T awaitResult(ExecutorService executorService, Callable<T> callable, int i) throws InterruptedException {
        Future<T> submit = executorService.submit(callable);
        try {
            return submit.get((long) i, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e2) {
            throw e2;
        } catch (TimeoutException unused) {
            throw new InterruptedException("timeout");
        }
    }
}
