package com.dalnera.ui.swipenavigation;

import android.os.Handler;
import android.os.Looper;

/**
 * Hints that the main page can be swiped: a while after the screen resumes on the main page, it
 * is nudged a little towards the direct page and back. The hint shows once per controller; the
 * screen removes hintRunnable from handler when it pauses.
 */
public final class SwipeHintController {

    private static final long HINT_DELAY_MS = 3000L;
    private static final float HINT_DISTANCE = 0.08f;
    private static final long HINT_STEP_MS = 200L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    private final SwipeNavigationContainer container;
    private boolean shown;

    public final Runnable hintRunnable = new Runnable() {
        @Override
        public void run() {
            if (!SwipeHintController.this.shown && SwipeHintController.this.container.getPosition() == 0.0f
                    && SwipeHintController.this.container.rightPanel != null
                    && SwipeHintController.this.container.rightPanel.gutterEnabled) {
                SwipeHintController.this.shown = true;
                SwipeHintController.this.container.navigateTo(HINT_DISTANCE, true, "swipe_hint", null, null);
                SwipeHintController.this.handler.postDelayed(SwipeHintController.this.returnRunnable, HINT_STEP_MS * 2);
            }
        }
    };

    private final Runnable returnRunnable = new Runnable() {
        @Override
        public void run() {
            SwipeHintController.this.container.navigateTo(0.0f, true, "swipe_hint", null, null);
        }
    };

    public SwipeHintController(SwipeNavigationContainer container) {
        this.container = container;
    }

    /** Schedules the hint; a hint already waiting is replaced. */
    public void scheduleHint() {
        this.handler.removeCallbacks(this.hintRunnable);
        if (!this.shown) {
            this.handler.postDelayed(this.hintRunnable, HINT_DELAY_MS);
        }
    }
}
