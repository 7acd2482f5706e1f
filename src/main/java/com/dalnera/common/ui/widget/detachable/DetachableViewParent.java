package com.dalnera.common.ui.widget.detachable;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view group that lets a child be detached and attached again without a new layout pass (a
 * video view moved between holders).
 */
public interface DetachableViewParent {
    void attachViewToParent(View view, int index, ViewGroup.LayoutParams layoutParams);

    void detachViewFromParent(View view);
}
