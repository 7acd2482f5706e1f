package com.dalnera.common.header;

/**
 * The list adapter that a screen's header is shown in; it declares nothing of its own.
 */
public interface HeaderHost {
}
