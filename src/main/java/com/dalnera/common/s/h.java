package com.dalnera.common.s;

import android.os.AsyncTask;

import com.dalnera.common.task.IgAsyncTask;

import java.util.concurrent.Executor;

/**
 * The app's AsyncTask under its short names: a(params) is the work done in the background,
 * a(executor, params) starts it on the executor, a_3 is the app's serial task executor.
 */
public abstract class h<Params, Progress, Result> extends IgAsyncTask<Params, Progress, Result> {
    public static final Executor a_3 = EXECUTOR;

    protected abstract Result a(Params... params);

    @Override
    protected final Result doInBackground(Params... params) {
        return a(params);
    }

    public final AsyncTask<Params, Progress, Result> a(Executor executor, Params... params) {
        return executeOnExecutor(executor, params);
    }
}
