package com.dalnera.common.lifecycle.base;

/**
 * The base class of components that follow the lifecycle of the fragment they are registered on
 * (see BaseFragment.registerLifecycleListener): a LifecycleListener that overrides only the steps
 * it needs.
 */
public abstract class ViewModelBase implements LifecycleListener {
}
