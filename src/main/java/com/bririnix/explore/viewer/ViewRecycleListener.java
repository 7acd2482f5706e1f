/*
 * Receives each row view that has left the list's visible range.
 */
package com.bririnix.explore.viewer;

import android.view.View;

public interface ViewRecycleListener {
    void recycleView(View view);
}
