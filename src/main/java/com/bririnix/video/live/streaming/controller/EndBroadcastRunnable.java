/*
 * Switches the guest fragment from the live broadcast to its end screen. It stops and frees the
 * streamer, cancels polling, and stops the timer and camera preview. It then hides the preview,
 * shows the end overlay and animation, and fills an inflated end view with the host and guest
 * avatars and a subtitle naming the host. EndSessionCallback posts it after a session release
 * succeeds.
 */
package com.bririnix.video.live.streaming.controller;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.video.live.livewith.fragment.EndDoneClickListener;
import com.bririnix.video.live.livewith.fragment.IgLiveWithGuestFragment;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.animation.AnimationBuilder;

final class EndBroadcastRunnable implements Runnable {
    final GuestStreamingController controller;

    EndBroadcastRunnable(GuestStreamingController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        IgLiveWithGuestFragment fragment = this.controller.guestFragment;
        // The streamer is stopped before it is released and is then nulled, so a second run skips
        // it; the other members stay set and are only null-checked.
        if (fragment.streamer != null) {
            fragment.streamer.stop();
            fragment.streamer.release();
            fragment.streamer = null;
        }

        if (fragment.pollController != null) {
            fragment.pollController.cancel();
        }

        if (fragment.timer != null) {
            fragment.timer.stop();
        }

        if (fragment.cameraPreview != null) {
            fragment.cameraPreview.stopPreview();
            fragment.cameraPreview.release();
        }

        fragment.previewContainer.setVisibility(View.GONE);
        AnimationBuilder.show(true, fragment.endOverlay.overlayView, fragment.previewContainer);
        fragment.ended = true;
        fragment.getActionBar().setVisible(false);
        fragment.endAnimation.start();
        View view = fragment.endHolder.inflate();
        ((IgImageView) view.findViewById(R.id.host_avatar)).setUrl(fragment.host.profilePicUrl);
        ((IgImageView) view.findViewById(R.id.guest_avatar)).setUrl(fragment.guestInfo.user.profilePicUrl);
        ((TextView) view.findViewById(R.id.iglive_cobroadcast_end_subtitle)).setText(fragment.getContext().getString(R.string.iglive_cobroadcast_end_subtitle, fragment.host.username));
        View doneButton = view.findViewById(R.id.iglive_end_done_button);
        fragment.endScreenShown = true;
        // The end time is recorded on the elapsed-realtime clock at the moment the end screen is
        // shown.
        fragment.metrics.endTimeMs = SystemClock.elapsedRealtime();
        doneButton.setOnClickListener(new EndDoneClickListener(fragment));
    }
}
