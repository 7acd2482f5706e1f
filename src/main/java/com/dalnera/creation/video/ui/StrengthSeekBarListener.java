package com.dalnera.creation.video.ui;

import android.widget.SeekBar;

/**
 * Follows the filter strength seek bar: each move becomes the controller's strength and is shown
 * on the video at once.
 */
final class StrengthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FilterStrengthController controller;

    StrengthSeekBarListener(FilterStrengthController controller) {
        this.controller = controller;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.controller.filterStrength = progress;
        if (this.controller.filterStack != null) {
            this.controller.showAdjusted();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
