package com.dalnera.common.loader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.common.task.TaskScheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks bound to a screen's LoaderManager. Each task gets its own loader: onStart runs on the
 * main thread, call() on a worker, and the outcome (onSuccess or onFail, then onFinish) reaches
 * the task on the main thread only while the screen's loaders are started; once the screen is
 * gone its loaders are reset and the outcome is dropped.
 */
public class LoaderHelper implements TaskScheduler {
    /** Ids of the loaders made here, far above the small ids that screens give their own loaders. */
    private static final AtomicInteger nextId = new AtomicInteger(0x10000);
    private static final Executor workers = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Context context;
    public final LoaderManager loaderManager;

    public LoaderHelper(Context context, LoaderManager loaderManager) {
        this.context = context;
        this.loaderManager = loaderManager;
    }

    @Override
    public void schedule(BackgroundCallable<?> task) {
        schedule(this.context, this.loaderManager, task);
    }

    public static void schedule(final Context context, final LoaderManager loaderManager, final BackgroundCallable<?> task) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    schedule(context, loaderManager, task);
                }
            });
            return;
        }
        int id = nextId.getAndIncrement();
        loaderManager.restartLoader(id, null, new TaskCallbacks(context, loaderManager, id, task));
    }

    public static void load(Context context, LoaderManager loaderManager, BackgroundCallable<?> task) {
        schedule(context, loaderManager, task);
    }

    public static void execute(Context context, LoaderManager loaderManager, BackgroundCallable<?> task) {
        schedule(context, loaderManager, task);
    }

    /** What call() gave: its result, or the exception it threw. */
    static final class Outcome {
        final Object result;
        final Exception error;

        Outcome(Object result, Exception error) {
            this.result = result;
            this.error = error;
        }
    }

    /** The loader of one task: starts it once, runs call() on a worker and delivers the outcome. */
    static final class TaskLoader extends Loader<Outcome> {
        private final BackgroundCallable<?> task;
        private boolean started;
        private Outcome outcome;

        TaskLoader(Context context, BackgroundCallable<?> task) {
            super(context);
            this.task = task;
        }

        @Override
        protected void onStartLoading() {
            if (this.outcome != null) {
                deliverResult(this.outcome);
                return;
            }
            if (this.started) {
                return;
            }
            this.started = true;
            this.task.onStart();
            workers.execute(new Runnable() {
                @Override
                public void run() {
                    Outcome done;
                    try {
                        done = new Outcome(TaskLoader.this.task.call(), null);
                    } catch (Exception e) {
                        done = new Outcome(null, e);
                    }
                    final Outcome finished = done;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            TaskLoader.this.outcome = finished;
                            if (isStarted()) {
                                deliverResult(finished);
                            }
                        }
                    });
                }
            });
        }
    }

    /** Hands a task's outcome to it, then removes its loader. */
    static final class TaskCallbacks implements LoaderManager.LoaderCallbacks<Outcome> {
        private final Context context;
        private final LoaderManager loaderManager;
        private final int id;
        private final BackgroundCallable task;
        private boolean delivered;

        TaskCallbacks(Context context, LoaderManager loaderManager, int id, BackgroundCallable<?> task) {
            this.context = context;
            this.loaderManager = loaderManager;
            this.id = id;
            this.task = task;
        }

        @Override
        public Loader<Outcome> onCreateLoader(int id, Bundle args) {
            return new TaskLoader(this.context, this.task);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onLoadFinished(Loader<Outcome> loader, Outcome outcome) {
            if (this.delivered) {
                return;
            }
            this.delivered = true;
            try {
                if (outcome.error == null) {
                    this.task.onSuccess(outcome.result);
                } else {
                    this.task.onFail(outcome.error);
                }
            } finally {
                this.task.onFinish();
                // A loader may not be destroyed from within its own delivery.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        TaskCallbacks.this.loaderManager.destroyLoader(TaskCallbacks.this.id);
                    }
                });
            }
        }

        @Override
        public void onLoaderReset(Loader<Outcome> loader) {
        }
    }
}
