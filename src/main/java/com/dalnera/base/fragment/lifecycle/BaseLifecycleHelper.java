package com.dalnera.base.fragment.lifecycle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnera.common.lifecycle.base.LifecycleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The lifecycle of a screen handed to the parts that another object builds for it (such as the
 * in-story camera): each part added here gets the screen's start, resume, pause, stop, view and
 * activity-result calls, in the order the parts were added.
 */
public final class BaseLifecycleHelper {
    private final List<LifecycleListener> listeners = new ArrayList<>();

    public void add(LifecycleListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void remove(LifecycleListener listener) {
        this.listeners.remove(listener);
    }

    private List<LifecycleListener> snapshot() {
        return new ArrayList<>(this.listeners);
    }

    public void start() {
        for (LifecycleListener listener : snapshot()) {
            listener.onStart();
        }
    }

    public void resume() {
        for (LifecycleListener listener : snapshot()) {
            listener.onResume();
        }
    }

    public void pause() {
        for (LifecycleListener listener : snapshot()) {
            listener.onPause();
        }
    }

    public void stop() {
        for (LifecycleListener listener : snapshot()) {
            listener.onStop();
        }
    }

    public void handleViewCreated(View view) {
        for (LifecycleListener listener : snapshot()) {
            listener.onViewCreated(view);
        }
    }

    public void handleViewStateRestored(View view, Bundle savedInstanceState) {
        for (LifecycleListener listener : snapshot()) {
            listener.onViewStateRestored(view, savedInstanceState);
        }
    }

    public void destroyView() {
        for (LifecycleListener listener : snapshot()) {
            listener.onDestroyView();
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        for (LifecycleListener listener : snapshot()) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
