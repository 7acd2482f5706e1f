package com.dalnera.common.lifecycle.base;

import android.view.View;

/**
 * The base class of components that follow the lifecycle of the fragment they are registered on
 * (see BaseFragment.registerLifecycleListener): a LifecycleListener that overrides only the steps
 * it needs. Its view step binds the component to the fragment's views (bindViews).
 */
public abstract class ViewModelBase implements LifecycleListener {
    @Override
    public void onViewCreated(View view) {
        bindViews(view);
    }

    /** Binds to the views of the fragment's root view (the autoplay finds its list here). */
    public void bindViews(View view) {
    }
}
