/*
 * Mutable holder that FilterTooltipLayoutListener fills with the filter tooltip it shows.
 */
package com.bririnix.direct.ui;

import com.dalnera.ui.widget.tooltippopup.TooltipPopup;

public final class TooltipHolder {
    public TooltipPopup tooltip;

    public TooltipHolder() {
    }
}
