package com.dalnera.common.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Takes a view made ahead of time (an inflated layout) into a pool for reuse.
 */
public interface ViewRecycledListener {
    void onViewRecycled(View view, int layoutRes, ViewGroup parent);
}
