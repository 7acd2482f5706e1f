package com.dalnera.common.header;

/** Shell. */
public interface HeaderHost {
}
