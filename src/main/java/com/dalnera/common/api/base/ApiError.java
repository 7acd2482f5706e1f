package com.dalnera.common.api.base;

/**
 * Why an API request failed: the parsed error response when the server answered with an error
 * (response, result, body, errorBody and errorResponse are the same object), or the exception that stopped the request
 * (error, exception and cause are the same throwable). One of the two is null.
 */
public final class ApiError<T> {
    public final T response;
    public final T result;
    public final T body;
    public final T errorBody;
    public final T errorResponse;
    public final Throwable error;
    public final Throwable exception;
    public final Throwable cause;

    public ApiError(Throwable cause) {
        this(null, cause);
    }

    public ApiError(T response) {
        this(response, null);
    }

    private ApiError(T response, Throwable cause) {
        this.response = response;
        this.result = response;
        this.body = response;
        this.errorBody = response;
        this.errorResponse = response;
        this.error = cause;
        this.exception = cause;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return this.cause != null ? "ApiError(" + this.cause + ")" : "ApiError(" + this.response + ")";
    }
}
