/*
 * Fans one fragment's lifecycle out to many components: BaseFragment keeps one of these sets,
 * forwards each of its callbacks to it, and calls onCreate from its ON_CREATE observer.
 * registerLifecycleListenerSet adds a whole set as a single member of the fragment's set, so sets
 * nest and a nested set passes each call on in its turn.
 */
package com.dalnera.base.fragment.lifecycle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.common.lifecycle.base.ViewModelBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Components that follow a fragment's lifecycle together: registered once on the fragment, the
 * set hands each lifecycle call on to every component, in the order they were added.
 */
public class LifecycleListenerSet extends ViewModelBase {
    private final List<LifecycleListener> listeners = new ArrayList<>();

    /**
     * A listener already present (by equals) is not added again, so it keeps its first place and
     * gets each call once.
     */
    public void add(LifecycleListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Removing a listener that is not present does nothing.
     */
    public void remove(LifecycleListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Dispatch runs over a copy, so a listener that adds or removes listeners during a call raises
     * no ConcurrentModificationException; the change shows from the next call, and one removed
     * mid-dispatch still gets the current call.
     */
    private List<LifecycleListener> snapshot() {
        return new ArrayList<>(this.listeners);
    }

    /**
     * On a BaseFragment this runs after the fragment's own onCreate has returned, so listeners
     * registered there get it too.
     */
    @Override
    public void onCreate() {
        for (LifecycleListener listener : snapshot()) {
            listener.onCreate();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        for (LifecycleListener listener : snapshot()) {
            listener.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onViewStateRestored(View view, Bundle savedInstanceState) {
        for (LifecycleListener listener : snapshot()) {
            listener.onViewStateRestored(view, savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        for (LifecycleListener listener : snapshot()) {
            listener.onStart();
        }
    }

    @Override
    public void onResume() {
        for (LifecycleListener listener : snapshot()) {
            listener.onResume();
        }
    }

    @Override
    public void onPause() {
        for (LifecycleListener listener : snapshot()) {
            listener.onPause();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleListener listener : snapshot()) {
            listener.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        for (LifecycleListener listener : snapshot()) {
            listener.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        for (LifecycleListener listener : snapshot()) {
            listener.onDestroy();
        }
    }

    @Override
    public void onDetach() {
        for (LifecycleListener listener : snapshot()) {
            listener.onDetach();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (LifecycleListener listener : snapshot()) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
