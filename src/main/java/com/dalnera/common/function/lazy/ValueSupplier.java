package com.dalnera.common.function.lazy;

import javax.inject.Provider;

/**
 * A Provider whose value is worked out by supply each time it is asked for.
 */
public interface ValueSupplier<T> extends Provider<T> {
    T supply();

    @Override
    default T get() {
        return supply();
    }
}
