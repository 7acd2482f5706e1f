/*
 * Shows a countdown in one centred label, driven by a task that reposts itself on the main thread
 * once a second. start replaces any running task and posts the new one. Each run shows the current
 * second until the count reaches zero; then the label is hidden, countdownTask is cleared and the
 * finish action runs. Detaching drops the pending step and attaching posts it again, so the count
 * resumes, but the next number shows at once rather than after the rest of its second.
 */
package com.dalnera.ui.widget.countdowntimer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The countdown shown before a hands-free recording starts: the seconds left, large in the middle,
 * each one popping in. Cancelling hides the label and drops the countdownTask.
 */
public class CountdownTimerView extends FrameLayout {
    /** The number of the countdown. */
    public static final class CountdownLabel extends TextView {
        public CountdownLabel(Context context) {
            super(context);
        }

        void pop(int seconds) {
            setText(String.valueOf(seconds));
            setScaleX(1.5f);
            setScaleY(1.5f);
            animate().scaleX(1.0f).scaleY(1.0f).setDuration(300L).start();
        }

        public void cancelAnimation() {
            animate().cancel();
            setScaleX(1.0f);
            setScaleY(1.0f);
        }
    }

    /** One countdown: shows each second on handler, then runs onFinished. */
    public final class CountdownTask implements Runnable {
        public final Handler handler = new Handler(Looper.getMainLooper());
        private int secondsLeft;
        private final Runnable onFinished;

        CountdownTask(int seconds, Runnable onFinished) {
            this.secondsLeft = seconds;
            this.onFinished = onFinished;
        }

        @Override
        public void run() {
            // A count of zero or less finishes on the first run without showing a number.
            if (this.secondsLeft <= 0) {
                countdownLabel.setVisibility(GONE);
                // Cleared before the finish action so a later attach does not post a finished task
                // again.
                countdownTask = null;
                this.onFinished.run();
                return;
            }
            // The decrement comes after the pop: start(3, r) shows 3 at once, then 2 and 1 a
            // second apart, and runs r a second after 1, about three seconds in.
            countdownLabel.pop(this.secondsLeft--);
            this.handler.postDelayed(this, 1000L);
        }
    }

    public final CountdownLabel countdownLabel;
    public CountdownTask countdownTask;

    public CountdownTimerView(Context context) {
        this(context, null);
    }

    public CountdownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.countdownLabel = new CountdownLabel(context);
        this.countdownLabel.setTextSize(96.0f);
        this.countdownLabel.setTextColor(0xFFFFFFFF);
        this.countdownLabel.setVisibility(GONE);
        addView(this.countdownLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Counts seconds down to 0, then runs onFinished. */
    public void start(int seconds, Runnable onFinished) {
        if (this.countdownTask != null) {
            // Each task has its own handler, so this drops only the old task's pending step, and
            // the old finish action then never runs.
            this.countdownTask.handler.removeCallbacksAndMessages(null);
        }
        this.countdownLabel.setVisibility(VISIBLE);
        this.countdownTask = new CountdownTask(seconds, onFinished);
        this.countdownTask.handler.post(this.countdownTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.countdownTask != null) {
            // Removed first so the task is never queued twice, which would step the count twice as
            // fast.
            this.countdownTask.handler.removeCallbacks(this.countdownTask);
            this.countdownTask.handler.post(this.countdownTask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.countdownTask != null) {
            this.countdownTask.handler.removeCallbacks(this.countdownTask);
        }
        super.onDetachedFromWindow();
    }
}
