package com.dalnera.creation.video.ui.overlay;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.dalnera.ui.animation.IconAnimationStyle;
import com.dalnera.ui.animation.SlideIconAnimator;
import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

/**
 * The views over a video being edited that tell its playback state: the play button (faded in
 * when playback stops, out when it starts), the loading spinner and the sound icon pill. Each view
 * is optional; the screen that shows the video sets the ones it has.
 */
public class PlaybackOverlay {
    private static final long FADE_MS = 200;

    public View playButton;
    public final Animation playButtonShowAnimation;
    public final Animation playButtonHideAnimation;
    public View loadingView;
    public SlideInAndOutIconView soundIconView;
    public SlideIconAnimator soundIconAnimator;

    public PlaybackOverlay() {
        this.playButtonShowAnimation = new AlphaAnimation(0.0f, 1.0f);
        this.playButtonShowAnimation.setDuration(FADE_MS);
        this.playButtonHideAnimation = new AlphaAnimation(1.0f, 0.0f);
        this.playButtonHideAnimation.setDuration(FADE_MS);
        this.playButtonHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (playButton != null) {
                    playButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public PlaybackOverlay setPlayButton(View playButton) {
        this.playButton = playButton;
        return this;
    }

    /** Brings the views in line with each other: the spinner does not show over the play button. */
    public void update() {
        if (this.loadingView != null && this.playButton != null && this.playButton.getVisibility() == View.VISIBLE) {
            this.loadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Slides the sound icon pill in with the icon, and with the text unless the style shows the
     * icon only.
     */
    public static void showSoundIcon(PlaybackOverlay overlay, Drawable icon, String text, IconAnimationStyle style) {
        SlideInAndOutIconView view = overlay.soundIconView;
        if (view == null) {
            return;
        }
        if (overlay.soundIconAnimator != null) {
            overlay.soundIconAnimator.stop();
        }
        view.reset();
        view.setIcon(icon);
        view.setText(style == IconAnimationStyle.ICON_ONLY ? null : text);
        view.animateIn();
    }
}
