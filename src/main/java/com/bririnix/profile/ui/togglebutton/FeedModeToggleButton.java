package com.bririnix.profile.ui.togglebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The profile tab button that switches the posts between grid and list: it shows the current
 * mode, with an arrow while a tap would switch it (on the main tab).
 */
public class FeedModeToggleButton extends TextView {
    public FeedMode currentMode = FeedMode.GRID;
    private boolean arrowVisible = true;

    public FeedModeToggleButton(Context context) {
        this(context, null);
    }

    public FeedModeToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        updateLabel();
    }

    public void setMode(FeedMode mode) {
        this.currentMode = mode;
        updateLabel();
    }

    public void setArrowVisibility(boolean visible) {
        this.arrowVisible = visible;
        updateLabel();
    }

    private void updateLabel() {
        String label = this.currentMode == FeedMode.GRID ? "Grid" : "List";
        setText(this.arrowVisible ? label + " \u25BE" : label);
    }
}
