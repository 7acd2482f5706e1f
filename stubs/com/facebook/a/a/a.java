package com.facebook.a.a;

/**
 * Stand-in for the maker's keep-this annotation (com.facebook.a.a.a), outside code that no registry
 * serves: it marks classes and members that code stripping must leave in place. It has no effect
 * at run time.
 */
public @interface a {
}
