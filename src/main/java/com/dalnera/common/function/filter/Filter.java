package com.dalnera.common.function.filter;

/** Shell. */
public interface Filter {
}
