package com.bririnix.feed.listener;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalnera.common.lifecycle.base.LifecycleListener;

/**
 * Takes the soft keyboard that a feed row's inline composer opened away when the feed screen
 * leaves the front, so that it does not stay over the next screen.
 */
public final class FeedVisibilityHelper implements LifecycleListener {
    private final InputMethodManager inputMethodManager;
    private final Fragment fragment;

    public FeedVisibilityHelper(Context context, Fragment fragment) {
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.fragment = fragment;
    }

    @Override
    public void onPause() {
        View view = this.fragment.getView();
        if (view != null && this.inputMethodManager != null) {
            this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
