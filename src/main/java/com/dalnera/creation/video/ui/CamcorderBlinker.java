/*
 * Shows a blinking marker over the recording progress bar and moves it along as recorded time
 * grows. It reacts to ChangeListener events from the clip stack. It hides while a clip is selected
 * or being recorded, and when capture finishes. Otherwise it reappears blinking. Its left margin
 * comes from the ClipStackManager's total duration measured against the experiment-defined maximum
 * length, so setClipStackManager must be called before any position is computed.
 */
package com.dalnera.creation.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.gb.atnfas.R;
import com.bririnix.video.clip.Clip;
import com.bririnix.video.clip.ClipState;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.creation.video.ChangeListener;
import com.dalnera.creation.video.ClipStackManager;
import com.dalnera.experiments.AccessExperiments;

public class CamcorderBlinker extends ColorFilterAlphaImageView implements ChangeListener {
    private final Animation blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_in_bottom);
    private ClipStackManager clipStackManager;
    /**
     * Read once at construction, so the margin is scaled to the screen width rather than to the
     * parent's width.
     */
    private int screenWidth = DisplayUtil.getScreenWidth(getContext());

    public CamcorderBlinker(Context context) {
        super(context);
    }

    public CamcorderBlinker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CamcorderBlinker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onRecordingStateChanged(int state) {
        // SELECTED and RECORDING both hide the marker and stop its animation; any other state
        // shows it blinking.
        if (state == ClipState.SELECTED || state == ClipState.RECORDING) {
            clearAnimation();
            setVisibility(View.GONE);
            return;
        }
        startAnimation(this.blinkAnimation);
        setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClipAdded(Clip clip) {
    }

    @Override
    public final void onCleared() {
    }

    @Override
    public final void onClipRemoved(Clip clip) {
        startAnimation(this.blinkAnimation);
        setVisibility(View.VISIBLE);
        updateMargin();
    }

    /** A new capture begins: the marker goes back to the start of the bar and blinks. */
    public final void reset() {
        startAnimation(this.blinkAnimation);
        setVisibility(View.VISIBLE);
        updateMargin();
    }

    public final void updateVisibility() {
        // Needs the ClipStackManager set first. A count of zero hides the marker, while any clip
        // makes it blink and move to the end of recorded time.
        if (this.clipStackManager.getClipCount() <= 0) {
            clearAnimation();
            setVisibility(View.GONE);
            return;
        }
        startAnimation(this.blinkAnimation);
        setVisibility(View.VISIBLE);
        updateMargin();
    }

    @Override
    public final void onClipUpdated(Clip clip) {
        updateMargin();
    }

    // Moves the blinker to the end of the recorded part of the progress bar.
    private void updateMargin() {
        // Until a manager is set, the margin stays as it was laid out.
        if (this.clipStackManager != null) {
            getDrawable().getIntrinsicWidth();
            // The fraction of the maximum length already recorded is multiplied by the screen
            // width, and 1dp is subtracted. Example: 30000 ms recorded with a 60-second maximum on
            // a 1080 px screen at 3x density gives 0.5 × 1080 − 3 = 537.
            double doubMargin = ((((double) this.clipStackManager.getTotalDurationMs()) / ((double) (AccessExperiments.longFormMaxDurationSec.get().intValue() * 1000))) * ((double) this.screenWidth)) - ((double) DisplayUtil.dipToPx(getResources().getDisplayMetrics(), 1));
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // The margin is clamped at zero. An empty stack (0 ms, giving −1dp) therefore puts the
            // marker at the start of the bar instead of past its left edge.
            mp.setMargins((int) Math.max(doubMargin, 0.0d), 0, 0, 0);
            setLayoutParams(mp);
        }
    }

    @Override
    public final void onFinished() {
        clearAnimation();
        setVisibility(View.GONE);
    }

    public void setClipStackManager(ClipStackManager clipStackManager) {
        this.clipStackManager = clipStackManager;
        updateMargin();
    }
}
