package com.dalnera.base.fragment;

/**
 * A page that loads its content again when asked (such as when its tab is chosen again): with
 * {@code force} the cached content is bypassed.
 */
public interface Refreshable {
    void refresh(boolean force);
}
