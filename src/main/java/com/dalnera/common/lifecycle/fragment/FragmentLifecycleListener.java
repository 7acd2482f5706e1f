package com.dalnera.common.lifecycle.fragment;

/** Shell. */
public interface FragmentLifecycleListener {
}
