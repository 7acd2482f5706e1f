package com.dalnera.common.util;

import android.content.Context;
import android.support.v4.view.AsyncLayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates layouts ahead of time, off the main thread, and hands each inflated view to a
 * listener (a pool of views to reuse).
 */
public final class ImageFetcher {
    private final AsyncLayoutInflater inflater;

    public ImageFetcher(Context context) {
        this.inflater = new AsyncLayoutInflater(context);
    }

    /** Inflates the layout in the background; the listener gets the view on the main thread. */
    public void inflateAsync(int layoutRes, final ViewRecycledListener listener) {
        this.inflater.inflate(layoutRes, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(View view, int resid, ViewGroup parent) {
                listener.onViewRecycled(view, resid, parent);
            }
        });
    }
}
