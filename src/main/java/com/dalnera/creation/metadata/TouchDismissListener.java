/*
 * Records the first touch on the caption in CreationStateTracker, then detaches itself from
 * captionView so later touches are not recorded.
 */
package com.dalnera.creation.metadata;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.bririnix.flow.CreationStateTracker;

public final class TouchDismissListener implements OnTouchListener {
    final ShareMetadataHolder holder;

    public TouchDismissListener(ShareMetadataHolder shareMetadataHolder) {
        this.holder = shareMetadataHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CreationStateTracker.getInstance().captionTouched = true;
        this.holder.captionView.setOnTouchListener(null);
        // Returning false leaves the touch unconsumed, so the caption view still handles it.
        return false;
    }
}
