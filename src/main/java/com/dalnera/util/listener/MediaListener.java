package com.dalnera.util.listener;

/** Shell. */
public interface MediaListener<T> {
}
