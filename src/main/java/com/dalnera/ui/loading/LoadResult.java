package com.dalnera.ui.loading;

/**
 * What a load of an image came to.
 */
public enum LoadResult {
    SUCCESS,
    FAILURE
}
