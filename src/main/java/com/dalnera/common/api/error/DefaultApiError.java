package com.dalnera.common.api.error;

import com.dalnera.common.api.base.ApiError;

/**
 * The error a media segment starts with, before any upload of it was tried.
 */
public final class DefaultApiError {
    public static final ApiError<Object> INSTANCE = new ApiError<Object>(new IllegalStateException("Not uploaded yet"));

    private DefaultApiError() {
    }
}
