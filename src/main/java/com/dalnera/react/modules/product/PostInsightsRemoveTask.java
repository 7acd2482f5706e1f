/*
 * Removes the overlay view from the post insights activity by making the main layout container
 * visible again and detaching overlayView from its parent.
 */
package com.dalnera.react.modules.product;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.dalnera.business.fragment.InsightsPostInsightsActivity;

final class PostInsightsRemoveTask implements Runnable {
    final IgReactPostInsightsModule module;
    final Activity activity;

    PostInsightsRemoveTask(IgReactPostInsightsModule module, Activity activity) {
        this.module = module;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The activity must be an InsightsPostInsightsActivity or this cast fails; because the
        // task changes views, Android requires it to run on the main thread.
        InsightsPostInsightsActivity postInsightsActivity = (InsightsPostInsightsActivity) this.activity;
        postInsightsActivity.findViewById(R.id.layout_container_main).setVisibility(View.VISIBLE);
        // Detach the overlay view so the main layout shows again
        if (postInsightsActivity.overlayView != null) {
            ViewGroup parent = (ViewGroup) postInsightsActivity.overlayView.getParent();
            // A view already detached has no parent, so the removal is skipped and running the
            // task again does nothing further.
            if (parent != null) {
                parent.removeView(postInsightsActivity.overlayView);
            }
        }
    }
}
