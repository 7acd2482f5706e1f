package com.dalnera.common.base.util;

/**
 * A value that may be absent.
 */
public final class Optional<T> {
    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    /** An Optional holding the value; null gives an absent one. */
    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public boolean isPresent() {
        return this.value != null;
    }

    /** The value; throws when it is absent. */
    public T get() {
        if (this.value == null) {
            throw new IllegalStateException("Optional.get() on an absent value");
        }
        return this.value;
    }
}
