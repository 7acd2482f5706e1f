package com.dalnera.common.listitem.spec;

/** Shell. */
public interface SpecProvider<A, B> {
}
