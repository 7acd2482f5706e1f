/*
 * End action for fadeOut: sets the faded view GONE once its alpha reaches zero; the controller
 * reference is only stored.
 */
package com.bririnix.video.videocall.view;

import android.view.View;

final class HideViewRunnable implements Runnable {
    final View view;
    final VideoCallParticipantController controller;
    
    HideViewRunnable(VideoCallParticipantController controller, View view) {
    	this.controller = controller;
    	this.view = view;
    }

    public final void run() {
        this.view.setVisibility(View.GONE);
    }
}
