package com.dalnera.common.net.http;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.BackgroundCallable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

/**
 * An API request started before the screen that wants its answer exists (the feed and the reels
 * tray at launch). It runs the request like any other and also keeps the answer, or the failure,
 * so that a ScheduledRequest made later can hand it to its own callback, waiting for it if the
 * request is still running.
 */
public class ApiTask<T> extends BackgroundCallable<T> {
    public final ApiRequest<T> request;
    /** The executor the request was started for. */
    public final Executor executor;
    private final CountDownLatch done = new CountDownLatch(1);
    private T result;
    private Exception error;

    public ApiTask(ApiRequest<T> request, Executor executor) {
        this.request = request;
        this.executor = executor;
    }

    public final void setCallback(ApiCallback<T> callback) {
        this.request.callback = callback;
    }

    @Override
    public final T call() throws Exception {
        try {
            this.result = this.request.call();
            return this.result;
        } catch (Exception e) {
            this.error = e;
            throw e;
        } finally {
            this.done.countDown();
        }
    }

    /** The request's answer once it has arrived; throws what the request failed with. */
    public final T await() throws Exception {
        this.done.await();
        if (this.error != null) {
            throw this.error;
        }
        return this.result;
    }

    @Override
    public final void onStart() {
        this.request.onStart();
    }

    @Override
    public final void onSuccess(T result) {
        this.request.onSuccess(result);
    }

    @Override
    public final void onFail(Exception e) {
        this.request.onFail(e);
    }

    @Override
    public final void onFinish() {
        this.request.onFinish();
    }
}
