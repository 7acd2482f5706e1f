package com.dalnera.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Runs a carousel's count indicator once: on the first bind it is put at rest and faded in, shown
 * for a while, then faded out and hidden. Later binds find it running or done and leave it.
 */
public class IndicatorAnimator {
    /** How long the indicator shows before it fades, in milliseconds. */
    public static final long SHOW_MS = 3000;
    /** How long the fade lasts, in milliseconds. */
    public static final long FADE_MS = 300;

    public AnimatorState state = AnimatorState.IDLE;
    public AnimationStateListener listener;

    public void handle(AnimationEvent event) {
        if (event != AnimationEvent.BIND || state != AnimatorState.IDLE) {
            return;
        }
        state = AnimatorState.RUNNING;
        if (listener != null) {
            listener.onReset();
            listener.onFadeIn();
        }
        ValueAnimator fade = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(FADE_MS);
        fade.setStartDelay(SHOW_MS);
        fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator running) {
                if (listener != null) {
                    listener.onFadeUpdate((Float) running.getAnimatedValue());
                }
            }
        });
        fade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator finished) {
                state = AnimatorState.DONE;
                if (listener != null) {
                    listener.onFadeOut();
                    listener.onHidden();
                }
            }
        });
        fade.start();
    }
}
