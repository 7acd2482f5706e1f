package com.dalnera.util.fragment;

/** Shell. */
public abstract class FragmentFactory {
}
