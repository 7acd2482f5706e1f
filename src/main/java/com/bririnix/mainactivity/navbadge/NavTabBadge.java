/*
 * Per-tab badge state: the tab, the view a count toast anchors to, the indicator dot view, and the
 * toast, which NavBadgeManager.showBadge creates on first use.
 */
package com.bririnix.mainactivity.navbadge;

import android.view.View;

import com.bririnix.navigation.MainTab;
import com.dalnera.ui.widget.toast.NotificationToast;

public final class NavTabBadge {

    final MainTab tab;
    final View anchorView;
    final View indicatorView;
    NotificationToast toast;

    public NavTabBadge(MainTab tab, View anchorView, View indicatorView) {
        this.tab = tab;
        this.anchorView = anchorView;
        this.indicatorView = indicatorView;
    }

    /**
     * Dismisses the toast if one was created and sets the indicator to GONE, after which isVisible
     * reports false.
     */
    public final void hide() {
        if (toast != null) {
            toast.dismiss();
        }
        indicatorView.setVisibility(View.GONE);
    }

    public final boolean isVisible() {
        return indicatorView != null && indicatorView.getVisibility() == View.VISIBLE;
    }
}
