package com.dalnera.common.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hears that a layout inflated off the main thread is ready: the view, its layout resource and
 * the parent it was inflated for.
 */
public interface OnInflateFinishedListener {
    void onInflateFinished(View view, int layoutRes, ViewGroup parent);
}
