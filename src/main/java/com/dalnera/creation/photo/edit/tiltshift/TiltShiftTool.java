/*
 * Switches the photo filter's tilt-shift mode between off, radial and linear from a row of three
 * buttons. Each choice shows the anchor overlay, or hides it when the mode is off, and then calls
 * changed(). saveState remembers the mode and syncs the anchor to it, restoreState writes the
 * remembered mode back, and close hides the anchor after the base close.
 */
package com.dalnera.creation.photo.edit.tiltshift;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.creation.base.ui.effectpicker.EffectTool;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;

/**
 * The tilt-shift tool: off, a round focus (radial) or a focus band (linear), kept as the photo
 * filter's tiltShiftMode. The overlay that opened it shows the focus while the tool is open.
 */
public final class TiltShiftTool extends EffectTool {
    /**
     * MODES and LABELS are parallel by index, so the button at i sets MODES[i] and shows
     * LABELS[i].
     */
    private static final int[] MODES = {PhotoFilter.TILT_SHIFT_OFF, PhotoFilter.TILT_SHIFT_RADIAL, PhotoFilter.TILT_SHIFT_LINEAR};
    private static final int[] LABELS = {R.string.tilt_shift_off, R.string.tilt_shift_radial, R.string.tilt_shift_linear};
    private final Resources resources;
    /**
     * The mode held when the tool opened, which a cancel puts back.
     */
    private int savedMode;

    public TiltShiftTool(Resources resources) {
        this.resources = resources;
    }

    final void setMode(int mode) {
        getPhotoFilter().tiltShiftMode = mode;
        if (this.anchor != null) {
            // The focus overlay is visible only while a blur mode is active.
            this.anchor.setVisibility(mode == PhotoFilter.TILT_SHIFT_OFF ? View.GONE : View.VISIBLE);
        }
        changed();
    }

    @Override
    protected void saveState() {
        this.savedMode = getPhotoFilter().tiltShiftMode;
        if (this.anchor != null) {
            this.anchor.setVisibility(this.savedMode == PhotoFilter.TILT_SHIFT_OFF ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void restoreState() {
        getPhotoFilter().tiltShiftMode = this.savedMode;
    }

    @Override
    protected boolean isChanged() {
        // Radial and linear both count as edits, while off counts as unchanged.
        return getPhotoFilter().tiltShiftMode != PhotoFilter.TILT_SHIFT_OFF;
    }

    @Override
    public void close(boolean save) {
        super.close(save);
        if (this.anchor != null) {
            this.anchor.setVisibility(View.GONE);
        }
    }

    @Override
    public View createControls(Context context) {
        final LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // 12dp of padding, converted to pixels with the screen density.
        int padding = Math.round(12 * this.resources.getDisplayMetrics().density);
        for (int i = 0; i < MODES.length; i++) {
            final int mode = MODES[i];
            TextView button = new TextView(context);
            button.setText(this.resources.getString(LABELS[i]));
            button.setPadding(padding, padding, padding, padding);
            // The initial highlight follows the filter's current mode, not the saved mode.
            button.setSelected(getPhotoFilter().tiltShiftMode == mode);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMode(mode);
                    // Only the tapped child stays selected, which keeps the row's highlight to one
                    // button.
                    for (int j = 0; j < row.getChildCount(); j++) {
                        row.getChildAt(j).setSelected(row.getChildAt(j) == v);
                    }
                }
            });
            // Each button gets width 0 and weight 1, so the three share the row equally.
            row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }
}
