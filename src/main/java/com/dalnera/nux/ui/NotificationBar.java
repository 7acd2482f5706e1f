package com.dalnera.nux.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The bar at the top of a sign-up screen that shows one error or success message in the given
 * colours. It slides in on show and out on hide; clear and dismiss take it away at once.
 */
public class NotificationBar extends TextView {
    private static final long ANIMATION_MS = 200L;

    public NotificationBarState state = NotificationBarState.HIDDEN;

    public NotificationBar(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public NotificationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public NotificationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(View.GONE);
    }

    /**
     * Shows the message on the given background and text colours, replacing any message shown.
     */
    public void show(String message, int backgroundColor, int textColor) {
        animate().cancel();
        setText(message);
        setBackgroundColor(backgroundColor);
        setTextColor(textColor);
        setVisibility(View.VISIBLE);
        if (this.state != NotificationBarState.SHOWN) {
            setTranslationY(-getHeight());
            animate().translationY(0f).setDuration(ANIMATION_MS).setListener(null).start();
        }
        this.state = NotificationBarState.SHOWN;
    }

    /**
     * Slides the bar out.
     */
    public void hide() {
        if (this.state == NotificationBarState.HIDDEN) {
            return;
        }
        this.state = NotificationBarState.HIDDEN;
        animate().cancel();
        animate().translationY(-getHeight()).setDuration(ANIMATION_MS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (state == NotificationBarState.HIDDEN) {
                    setVisibility(View.GONE);
                }
            }
        }).start();
    }

    /**
     * Takes the bar away at once, without animation.
     */
    public void dismiss() {
        animate().cancel();
        setTranslationY(0f);
        setVisibility(View.GONE);
        this.state = NotificationBarState.HIDDEN;
    }

    /**
     * Takes the bar away at once and forgets its message.
     */
    public void clear() {
        dismiss();
        setText(null);
    }
}
