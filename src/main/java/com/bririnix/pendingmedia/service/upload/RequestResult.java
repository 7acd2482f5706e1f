/*
 * Carries the outcome of RequestExecutor.execute: the response, the parsed result, and the
 * IOException if one occurred, or null on success.
 */
package com.bririnix.pendingmedia.service.upload;

import com.dalnera.common.net.http.HttpResponse;
import com.dalnera.common.net.http.ResponseModel;

import java.io.IOException;

public final class RequestResult<T extends ResponseModel> {
    public final HttpResponse response;

    public final T result;

    public final IOException exception;

    public RequestResult(HttpResponse response, T result, IOException exception) {
        this.response = response;
        this.result = result;
        this.exception = exception;
    }
}
