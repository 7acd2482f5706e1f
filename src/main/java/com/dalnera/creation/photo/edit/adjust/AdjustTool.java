/*
 * Maps a seek bar's 0..200 progress onto the photo filter's value of -100..100 through setValue;
 * saveState keeps the current value so restoreState can put it back, and isChanged reports any
 * value other than zero.
 */
package com.dalnera.creation.photo.edit.adjust;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.dalnera.creation.base.ui.effectpicker.EffectTool;

/**
 * The adjust tool: one bar from -100 to 100 (centre: unchanged) for the photo filter's value.
 */
public final class AdjustTool extends EffectTool {
    static final int RANGE = 100;
    private int savedValue;

    @Override
    protected void saveState() {
        this.savedValue = getPhotoFilter().value;
    }

    @Override
    protected void restoreState() {
        getPhotoFilter().setValue(this.savedValue);
    }

    @Override
    protected boolean isChanged() {
        return getPhotoFilter().value != 0;
    }

    /** Sets the value (clamped to -100..100) and redraws. */
    final void setValue(int value) {
        getPhotoFilter().setValue(Math.max(-RANGE, Math.min(RANGE, value)));
        changed();
    }

    @Override
    public View createControls(Context context) {
        SeekBar bar = new SeekBar(context);
        // The bar's progress runs from 0 to 200 and is shifted down by RANGE: progress 0 is -100,
        // 100 is 0, 200 is 100.
        bar.setMax(2 * RANGE);
        // The thumb starts at the current value, so a value of -30 shows as progress 70.
        bar.setProgress(getPhotoFilter().value + RANGE);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user write the value; progress set from code is ignored.
                if (fromUser) {
                    setValue(progress - RANGE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return bar;
    }
}
