/*
 * Tooltip callbacks for the trim popup: dismissal resets the trim button's icon and selection, and
 * a tap on the bubble clicks the anchor view.
 */
package com.dalnera.creation.video.edit;

import android.widget.ImageView;

import com.bririnix.android.R;
import com.dalnera.ui.widget.tooltippopup.TooltipListener;

final class TrimTooltipListener implements TooltipListener {
    final TrimTooltipRunnable tooltipRunnable;

    TrimTooltipListener(TrimTooltipRunnable trimTooltipRunnable) {
        this.tooltipRunnable = trimTooltipRunnable;
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onDismissed() {
        // If the activity is gone by the time of dismissal, the button is left as it is.
        if (this.tooltipRunnable.fragment.getActivity() != null) {
            ImageView imageView = (ImageView) this.tooltipRunnable.fragment.getActivity().findViewById(R.id.button_mode_trim);
            imageView.setSelected(this.tooltipRunnable.fragment.currentTab == EditTab.TRIM);
            // Replaces the animated icon set by TrimEducationRunnable with the static off
            // drawable.
            imageView.setImageResource(R.drawable.tab_trim_off);
        }
    }

    @Override
    public final void onTapped() {
        // The anchor is the trim tab or the media tab bar, whichever TrimEducationRunnable chose.
        this.tooltipRunnable.anchor.performClick();
    }
}
