package com.dalnera.creation.video.ui.indicator;

import android.view.View;

import com.dalnera.creation.video.ui.overlay.PlaybackOverlay;
import com.dalnera.ui.animation.SlideIconAnimator;
import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

/**
 * The playback overlay of a video in the album carousel: besides the play button, the marker of
 * the frame being sought and the media indicator pill (with its animator).
 */
public class PlaybackIndicators extends PlaybackOverlay {
    public View seekFrameIndicator;
    public SlideInAndOutIconView mediaIndicator;
    public SlideIconAnimator iconAnimator;

    @Override
    public PlaybackIndicators setPlayButton(View playButton) {
        super.setPlayButton(playButton);
        return this;
    }

    /** The seek marker shows while playback is stopped (the play button shown). */
    @Override
    public void update() {
        super.update();
        if (this.seekFrameIndicator != null && this.playButton != null) {
            this.seekFrameIndicator.setVisibility(this.playButton.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
