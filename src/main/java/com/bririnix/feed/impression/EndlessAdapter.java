package com.bririnix.feed.impression;

/**
 * Base class of the impression binders that need no other superclass: a subclass names its item
 * class, binds each visible item and overrides the impression and view callbacks it uses.
 */
public abstract class EndlessAdapter<T> implements ImpressionBinder<T> {
}
