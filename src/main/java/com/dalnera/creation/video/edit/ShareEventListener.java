/*
 * Stops the fragment's PROCESSING state when an event arrives, then takes exactly one route in
 * this priority: reset the creation flow, return to capture, or broadcast a request to open the
 * share screen.
 */
package com.dalnera.creation.video.edit;

import android.content.Intent;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.util.BroadcastUtil;
import com.dalnera.creation.base.processing.ProcessingState;
import com.dalnera.creation.state.CreationStateNavigator;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.creation.state.ReturnToCaptureEvent;

final class ShareEventListener implements EventReceiver {
    final VideoEditFragment fragment;

    ShareEventListener(VideoEditFragment videoEditFragment) {
        this.fragment = videoEditFragment;
    }

    @Override
    public final void onEvent(Event event) {
        this.fragment.processingController.stopProcessing(ProcessingState.PROCESSING);
        // The flag is cleared before resetting, so a later event does not reset again.
        // ToolEventListener sets the flag from each MediaChangeEvent it checks, and the activity
        // must implement CreationStateNavigator or the cast fails.
        if (this.fragment.resetOnReturn) {
            this.fragment.resetOnReturn = false;
            ((CreationStateNavigator) this.fragment.getActivity()).reset();
        } else if (this.fragment.returnToCapture) {
            CreationStateStore.dispatch(new ReturnToCaptureEvent());
        } else {
            BroadcastUtil.send(new Intent("VideoEditFragment.INTENT_ACTION_START_SHARE_SCREEN"));
        }
    }
}
