package com.dalnera.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A one-line message bar at the top of a screen (a bulk delete's "3 comments deleted"). It slides
 * down into view with its text, and slides up and out of the layout when hidden.
 */
public class Banner extends TextView {
    private static final long SLIDE_MS = 200;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF262626);
        setTextColor(0xFFFFFFFF);
    }

    public void show(String text, BannerAnimation animation) {
        setText(text);
        animate().cancel();
        setVisibility(View.VISIBLE);
        if (getHeight() > 0) {
            setTranslationY(-getHeight());
        }
        animate().translationY(0).setDuration(SLIDE_MS).withEndAction(null).start();
    }

    public void hide(BannerAnimation animation) {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        animate().cancel();
        animate().translationY(-getHeight()).setDuration(SLIDE_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
                setTranslationY(0);
            }
        }).start();
    }
}
