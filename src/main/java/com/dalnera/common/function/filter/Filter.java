package com.dalnera.common.function.filter;

/**
 * Decides which items to keep.
 */
public interface Filter<T> {
    boolean accept(T item);
}
