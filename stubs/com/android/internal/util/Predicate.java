package com.android.internal.util;

/** SHELL stand-in for com.android.internal.util.Predicate. */
public interface Predicate<T> {
}
