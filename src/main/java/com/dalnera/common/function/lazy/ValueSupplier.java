package com.dalnera.common.function.lazy;

/** Shell. */
public interface ValueSupplier {
}
