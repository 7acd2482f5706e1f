/*
 * Switches one sign-up input row between its active and inactive look. The indicator and extra
 * content are shown or hidden, the label and underline change colour, the underline thickens, and
 * the switch button is disabled while the row is active. Activating also focuses the input field
 * and notifies the SignupController through onFieldActivated. Each call sets every property from
 * the flag alone, so calls may repeat in any order.
 */
package com.dalnera.nux.registration;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;

public final class ContinueButtonStyler {
    private final View activeIndicator;
    private final View underline;
    private final View activeContent;
    private final SignupController controller;
    private final TextView inputField;
    private final TextView label;
    private final View switchButton;

    public ContinueButtonStyler(View activeIndicator, View underline, View activeContent, TextView inputField,
            TextView label, View switchButton, SignupController controller) {
        this.activeIndicator = activeIndicator;
        this.underline = underline;
        this.activeContent = activeContent;
        this.inputField = inputField;
        this.label = label;
        this.switchButton = switchButton;
        this.controller = controller;
    }

    /**
     * active true shows the indicator and content (0 is VISIBLE, 8 is GONE) and uses the darker colour.
     * It also disables the switch button. Focus and onFieldActivated happen only when activating.
     */
    public final void setActive(boolean active) {
        Resources resources = this.label.getContext().getResources();
        this.activeIndicator.setVisibility(active ? 0 : 8);
        this.label.setTextColor(resources.getColor(active ? R.color.grey_9 : R.color.grey_5));
        this.underline.setBackgroundResource(active ? R.color.grey_9 : R.color.grey_5);
        // The height is written into the existing layout params in pixels, 4 when active and 2
        // when not, so it does not scale with screen density.
        this.underline.getLayoutParams().height = active ? 4 : 2;
        // Changing the params object in place does not start a new layout pass by itself, hence
        // the explicit request.
        this.underline.requestLayout();
        this.activeContent.setVisibility(active ? 0 : 8);
        this.switchButton.setEnabled(!active);
        if (active) {
            InputFieldUtil.focus(this.inputField);
            this.controller.onFieldActivated();
        }
    }

    /** The mode switch's name for setActive. */
    public final void applyEnabledState(boolean active) {
        setActive(active);
    }
}
