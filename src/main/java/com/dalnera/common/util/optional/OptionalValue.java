/*
 * Wraps a reference that may be null, with null as the absent state: presence is a null check, and
 * get throws rather than return null.
 */
package com.dalnera.common.util.optional;

import java.util.NoSuchElementException;

/**
 * A value that may be absent.
 */
public final class OptionalValue<T> {
    private static final OptionalValue<Object> ABSENT = new OptionalValue<>(null);
    private final T value;

    private OptionalValue(T value) {
        this.value = value;
    }

    /** Holds value; absent when it is null. */
    @SuppressWarnings("unchecked")
    public static <T> OptionalValue<T> fromNullable(T value) {
        // Every null maps to the one shared ABSENT instance; the unchecked cast cannot fail, since
        // it holds no value.
        return value == null ? (OptionalValue<T>) ABSENT : new OptionalValue<>(value);
    }

    public boolean isPresent() {
        return this.value != null;
    }

    public T get() {
        if (this.value == null) {
            throw new NoSuchElementException("No value present");
        }
        return this.value;
    }
}
