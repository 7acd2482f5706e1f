package com.dalnera.common.task;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's AsyncTask: run on EXECUTOR, its tasks go one at a time on a thread of their own, off
 * the pool that other background work shares.
 */
public abstract class IgAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
}
