package com.bririnix.feed.ui.header;

import com.bririnix.android.R;
import com.bririnix.feed.autoplay.playback.PlaybackState;
import com.bririnix.video.common.AutoplayPolicy;
import com.bririnix.zerorating.config.ExperimentGate;
import com.dalnera.service.session.UserSession;

public final class ZeroRatingPlayButtonBinder {
    /**
     * Does nothing when the button is null. showBadge shows the badge, allowWhenDisabled allows the button even when
     * autoplay is disabled, and playbackState is the current playback state.
     */
    public static void bindZeroRating(ZeroRatingPlayButton zeroRatingPlayButton, UserSession userSession, ZeroRatingFallbackAction zeroRatingFallbackAction, boolean showBadge, boolean allowWhenDisabled, int playbackState) {
        if (zeroRatingPlayButton != null && (!AutoplayPolicy.isAutoplayDisabled(userSession) || allowWhenDisabled || ExperimentGate.isGateEnabled(userSession, "ig_disable_video_autoplay"))) {
            // The listener is also created when only the gate is on. In that case the button is
            // not shown below, but it stays ready.
            zeroRatingPlayButton.clickListener = new ZeroRatingPlayClickListener(userSession, zeroRatingFallbackAction, zeroRatingPlayButton);
        }
        if (zeroRatingPlayButton != null && (!AutoplayPolicy.isAutoplayDisabled(userSession) || allowWhenDisabled) && playbackState == PlaybackState.VISIBLE) {
            zeroRatingPlayButton.setState(PlaybackState.VISIBLE);
            zeroRatingPlayButton.lazyPlayButton.get().findViewById(R.id.zero_rating_video_badge_container).setVisibility(showBadge ? 0 : 8);
        } else if (zeroRatingPlayButton != null) {
            // Any state other than VISIBLE, or disabled autoplay without allowWhenDisabled, hides the button.
            zeroRatingPlayButton.setState(PlaybackState.HIDDEN);
        }
    }
}
