/*
 * Shows the running length of the recording, with a blinking dot while a clip records. It listens
 * for ChangeListener events. Entering the RECORDING state refreshes the time and starts the blink,
 * any other state hides the view, and clip updates refresh the text from ClipStackManager's total
 * duration.
 */
package com.dalnera.creation.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.video.clip.ClipState;
import com.dalnera.creation.base.ui.mode.DisplayModeHelper;
import com.dalnera.creation.base.ui.mode.ViewMode;
import com.dalnera.creation.video.ChangeListener;
import com.dalnera.creation.video.ClipStackManager;
import com.bririnix.video.clip.Clip;
import com.dalnera.util.time.TimeAgoFormatter;

public class VideoCaptureTimerView extends FrameLayout implements ChangeListener {
    private Animation blinkAnimation;
    private ImageView blinkerView;
    private ClipStackManager clipStackManager;
    private TextView timerText;

    public VideoCaptureTimerView(Context context) {
        this(context, null);
    }

    public VideoCaptureTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCaptureTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.video_capture_timer_view, this);
        this.blinkerView = (ImageView) findViewById(R.id.video_capture_blinker);
        this.timerText = (TextView) findViewById(R.id.video_capture_timer);
        int viewMode = DisplayModeHelper.getViewMode(getResources());
        // Large and extra-large view modes use white text; other modes keep the layout's colour.
        if (viewMode == ViewMode.LARGE || viewMode == ViewMode.XLARGE) {
            this.timerText.setTextColor(getResources().getColor(R.color.white));
        }
        this.blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.recording_blinker);
    }

    @Override
    public final void onRecordingStateChanged(int state) {
        // The text is refreshed before the view becomes visible, so it first appears with the
        // current total.
        if (state == ClipState.RECORDING) {
            updateTimerText();
            setVisibility(View.VISIBLE);
            this.blinkerView.startAnimation(this.blinkAnimation);
            return;
        }
        // INVISIBLE rather than GONE keeps the timer's space in the parent layout.
        setVisibility(View.INVISIBLE);
        this.blinkerView.clearAnimation();
    }

    @Override
    public final void onClipAdded(Clip clip) {
    }

    @Override
    public final void onCleared() {
    }

    @Override
    public final void onClipRemoved(Clip clip) {
    }

    private void updateTimerText() {
        // Uses the manager's total duration, so setClipStackManager must run before any recording
        // state or clip update arrives.
        String timeString = TimeAgoFormatter.formatDuration(this.clipStackManager.getTotalDurationMs());
        this.timerText.setText(timeString);
    }

    @Override
    public final void onClipUpdated(Clip clip) {
        // Also refreshes while the view is hidden, so the text is current the next time recording
        // starts.
        updateTimerText();
    }

    @Override
    public final void onFinished() {
    }

    public void setClipStackManager(ClipStackManager clipStackManager) {
        this.clipStackManager = clipStackManager;
        // Shows the current total right away; the view's visibility is left unchanged.
        updateTimerText();
    }
}
