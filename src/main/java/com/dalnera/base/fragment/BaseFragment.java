package com.dalnera.base.fragment;

import android.app.Activity;
import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnera.base.fragment.lifecycle.LifecycleListenerSet;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.common.lifecycle.listener.LifecycleHost;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.common.task.TaskScheduler;

/**
 * The base of the app's screens: a support Fragment that names its analytics module, hands its
 * lifecycle on to the components registered on it, and runs API requests bound to its loaders.
 */
public abstract class BaseFragment extends android.support.v4.app.Fragment implements AnalyticsSession, LifecycleHost, TaskScheduler {
    private final LifecycleListenerSet lifecycleListeners = new LifecycleListenerSet();

    public BaseFragment() {
        // The components that a screen registers in its onCreate start with it: their onCreate
        // runs once the screen's own onCreate is done (the support library's ON_CREATE).
        getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    lifecycleListeners.onCreate();
                }
            }
        });
    }

    /** The component gets this fragment's lifecycle calls from now on. */
    public void registerLifecycleListener(LifecycleListener listener) {
        this.lifecycleListeners.add(listener);
    }

    public void unregisterLifecycleListener(LifecycleListener listener) {
        this.lifecycleListeners.remove(listener);
    }

    /** Every component of the set gets this fragment's lifecycle calls from now on. */
    public void registerLifecycleListenerSet(LifecycleListenerSet set) {
        this.lifecycleListeners.add(set);
    }

    /**
     * Runs the task (an API request, or a BackgroundTask through TaskScheduler's adapter) on this
     * fragment's loaders, so that its callback is not run for a gone screen.
     */
    @Override
    public void schedule(BackgroundCallable<?> task) {
        LoaderHelper.schedule(getContext(), getLoaderManager(), task);
    }

    /** The top activity: the one hosting this fragment, or the activity that holds that one. */
    public Activity getRootActivity() {
        Activity activity = getActivity();
        while (activity != null && activity.getParent() != null) {
            activity = activity.getParent();
        }
        return activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.lifecycleListeners.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        this.lifecycleListeners.onViewStateRestored(getView(), savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.lifecycleListeners.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleListeners.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.lifecycleListeners.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.lifecycleListeners.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.lifecycleListeners.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.lifecycleListeners.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.lifecycleListeners.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.lifecycleListeners.onActivityResult(requestCode, resultCode, data);
    }
}
