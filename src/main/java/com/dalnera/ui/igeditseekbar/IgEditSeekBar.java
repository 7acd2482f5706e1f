package com.dalnera.ui.igeditseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The seek bar of the editing tools (a filter's strength, for one), from 0 to 100. */
public class IgEditSeekBar extends SeekBar {

    public IgEditSeekBar(Context context) {
        this(context, null);
    }

    public IgEditSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }

    /** Moves the thumb to value, clamped to 0..100. */
    public void setCurrentValue(int value) {
        setProgress(Math.max(0, Math.min(getMax(), value)));
    }
}
