package com.dalnera.common.net.http;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;

import java.util.concurrent.Callable;

/**
 * Hands the answer of a request that was started earlier (an ApiTask) to another callback. When
 * scheduled it waits, off the main thread, until the task's request is done, then reports its
 * answer or failure like a request of its own.
 */
public class ScheduledRequest<T> extends ApiRequest<T> {
    public ScheduledRequest(final ApiTask<T> pending, ApiCallback<T> callback) {
        super(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return pending.await();
            }
        });
        this.callback = callback;
    }
}
