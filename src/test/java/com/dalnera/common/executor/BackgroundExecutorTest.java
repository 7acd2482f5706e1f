/*
 * Robolectric tests show that BackgroundExecutor.execute, called from a worker thread, queues its
 * task for the main looper. They also show that each thread check throws IllegalStateException on
 * the wrong side of the main thread. Each worker is started and joined before the main thread
 * checks what it did.
 */
package com.dalnera.common.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Tasks handed to BackgroundExecutor run on the main thread after the caller's work, and the thread
 * checks hold code to its side of the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundExecutorTest {
    @Test
    public void taskFromAWorkerRunsOnTheMainThreadLater() throws Exception {
        // AtomicReference carries the task's thread back across threads.
        final AtomicReference<Thread> ranOn = new AtomicReference<>();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ranOn.set(Thread.currentThread());
                    }
                });
            }
        });
        worker.start();
        worker.join();
        // Null after join: the task runs only when the main looper is idled.
        assertEquals(null, ranOn.get());
        ShadowLooper.idleMainLooper();
        assertSame(Looper.getMainLooper().getThread(), ranOn.get());
    }

    @Test
    public void threadChecksRefuseTheWrongSide() throws Exception {
        BackgroundExecutor.checkThread();
        try {
            // On the main thread checkThread passes but assertOffUiThread must throw.
            BackgroundExecutor.assertOffUiThread();
            fail("main thread passed the off-UI check");
        } catch (IllegalStateException expected) {
        }
        final AtomicReference<Throwable> offMain = new AtomicReference<>();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                BackgroundExecutor.ensureBackgroundThread();
                try {
                    // The exception is captured because one thrown in the worker would not fail
                    // the test; if nothing is thrown, offMain stays null and the check below
                    // fails.
                    BackgroundExecutor.assertOnUiThread();
                } catch (IllegalStateException e) {
                    offMain.set(e);
                }
            }
        });
        worker.start();
        worker.join();
        assertEquals(IllegalStateException.class, offMain.get().getClass());
    }
}
