package com.dalnera.creation.base.ui.mediatabbar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the media tabs (gallery, photo, video) and, in the same place, an info bar that can stand
 * in for them with a message (such as the selection limit). swipeEnabled says whether swiping
 * the capture screen moves between tabs.
 */
public class MediaTabHost extends FrameLayout {
    public final LinearLayout tabContainer;
    private final TextView infoBar;
    private ObjectAnimator infoBarAnimator;
    public boolean swipeEnabled = true;

    public MediaTabHost(Context context) {
        this(context, null);
    }

    public MediaTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tabContainer = new LinearLayout(context);
        this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(this.tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.infoBar = new TextView(context);
        this.infoBar.setGravity(Gravity.CENTER);
        this.infoBar.setVisibility(View.GONE);
        addView(this.infoBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabsEnabled(boolean enabled) {
        for (int i = 0; i < this.tabContainer.getChildCount(); i++) {
            this.tabContainer.getChildAt(i).setEnabled(enabled);
        }
    }

    /** Shows the message in place of the tabs, fading it in. */
    public void setTextInfoBar(String text) {
        cancelInfoBarAnimation();
        this.infoBar.setText(text);
        this.tabContainer.setVisibility(View.GONE);
        this.infoBar.setAlpha(0.0f);
        this.infoBar.setVisibility(View.VISIBLE);
        this.infoBarAnimator = ObjectAnimator.ofFloat(this.infoBar, View.ALPHA, 0.0f, 1.0f);
        this.infoBarAnimator.start();
    }

    /** Stops the info bar's fade and takes the info bar away. */
    public void cancelInfoBarAnimation() {
        if (this.infoBarAnimator != null) {
            this.infoBarAnimator.cancel();
            this.infoBarAnimator = null;
        }
        this.infoBar.setVisibility(View.GONE);
    }
}
