/*
 * Lifecycle callback that TooltipShower registers on its fragment. When onDestroy is delivered, it
 * dismisses the tooltip popup with true, so the popup is dismissed along with the fragment's
 * destruction.
 */
package com.bririnix.feed.helpers;

import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.ui.widget.tooltippopup.TooltipPopup;

final class TooltipLifecycleCallback extends ViewModelBase {
    final TooltipShower shower;
    final TooltipPopup popup;

    TooltipLifecycleCallback(TooltipShower tooltipShower, TooltipPopup tooltipPopup) {
        this.shower = tooltipShower;
        this.popup = tooltipPopup;
    }

    @Override
    public final void onDestroy() {
        this.popup.dismiss(true);
    }
}
