/*
 * Switches the video editor to the filter tab on click, with the switch placed between two
 * profiling logger calls.
 */
package com.dalnera.creation.video.edit;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class FilterTabClickListener implements View.OnClickListener {
    final VideoEditFragment fragment;

    FilterTabClickListener(VideoEditFragment videoEditFragment) {
        this.fragment = videoEditFragment;
    }

    public final void onClick(View view) {
        // The value returned here is passed to the closing logger call, which pairs the two calls
        // around the tab switch.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1862672886);
        VideoEditFragment.selectTab(EditTab.FILTER);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1718764358, traceId);
    }
}
