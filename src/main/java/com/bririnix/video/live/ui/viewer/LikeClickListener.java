/*
 * Turns taps on the like control into local likes. A single tap adds one like from the current
 * user, and a long press plays a burst. Each bumps the matching like counter and logs an event.
 * Nothing happens while likes are disabled.
 */
package com.bririnix.video.live.ui.viewer;

import android.view.View;

import com.bririnix.video.live.api.Viewer;
import com.bririnix.video.live.ui.comments.LikeCounter;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.ui.widget.gesture.TapGestureListener;
import com.dalnera.util.device.haptics.HapticFeedback;

import java.util.ArrayList;
import java.util.List;

final class LikeClickListener extends TapGestureListener {
    final LiveViewerOverlay owner;

    LikeClickListener(LiveViewerOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onLongPress(View view) {
        if (!owner.likesDisabled) {
            owner.heartView.playBurst(true);
            if (HapticFeedback.vibrator != null) {
                // A 10 ms vibration is made only when a vibrator is available.
                HapticFeedback.vibrate(10L);
            }

            LikeCounter counter = owner.likeCounter;
            // The counters are changed on the UI thread only, which this asserts before the
            // increment.
            BackgroundExecutor.assertOnUiThread();
            ++counter.burstCount;
            counter.update();
            owner.logLikeEvent("like_burst");
        }
    }

    @Override
    public final boolean onSingleTap(View view) {
        if (!owner.likesDisabled) {
            List<Viewer> likers = new ArrayList<>();
            // The single like is shown as coming from the current user, with a count of 1 and that
            // user's picture.
            Viewer liker = new Viewer();
            liker.count = 1;
            liker.userId = owner.currentUser.id;
            liker.profilePicUrl = owner.currentUser.profilePicUrl;
            likers.add(liker);
            owner.addLikes(1, true, likers);
            LikeCounter counter = owner.likeCounter;
            BackgroundExecutor.assertOnUiThread();
            ++counter.likeCount;
            counter.update();
            owner.logLikeEvent("like");
        }

        // The tap is reported as handled even when likes are disabled.
        return true;
    }
}
