package com.android.internal.util;

/**
 * Stand-in for Android's hidden com.android.internal.util.Predicate, which the SDK does not offer
 * to apps: a test on one value.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
