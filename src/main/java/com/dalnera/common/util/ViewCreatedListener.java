package com.dalnera.common.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hears that a view was created from a layout, to set it up.
 */
public interface ViewCreatedListener {
    void onViewCreated(View view, int layoutRes, ViewGroup parent);
}
