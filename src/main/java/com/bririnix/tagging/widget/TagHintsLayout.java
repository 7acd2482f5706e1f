package com.bririnix.tagging.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

/**
 * The hint marks over a photo that show it holds product tags. The feed row posts a
 * TagHintsRunnable on handler to hide them a few seconds after the row settles.
 */
public class TagHintsLayout extends FrameLayout {
    private static final long FADE_MS = 200L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable hintsRunnable;

    public TagHintsLayout(Context context) {
        super(context);
    }

    public TagHintsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drops a pending hide and fades the hints out now. */
    public void hideHints() {
        if (this.hintsRunnable != null) {
            this.handler.removeCallbacks(this.hintsRunnable);
            this.hintsRunnable = null;
        }
        if (getVisibility() == View.VISIBLE) {
            AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
            fade.setDuration(FADE_MS);
            startAnimation(fade);
            setVisibility(View.GONE);
        }
    }
}
