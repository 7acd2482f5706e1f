package com.dalnera.common.async;

import com.dalnera.common.task.IgAsyncTask;

import java.util.concurrent.Executor;

/**
 * An AsyncTask of the app; DEFAULT_EXECUTOR is the executor its tasks are run on (one at a time, off the
 * shared pool).
 */
public abstract class SafeAsyncTask<Params, Progress, Result> extends IgAsyncTask<Params, Progress, Result> {
    public static final Executor DEFAULT_EXECUTOR = IgAsyncTask.EXECUTOR;
}
