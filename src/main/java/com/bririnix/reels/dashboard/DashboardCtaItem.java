/*
 * Immutable model for one dashboard CTA row. It holds the CTA type (read by the adapter's lookup
 * tables as offset by one), the label shown and the reel item the CTA acts on.
 */
package com.bririnix.reels.dashboard;

import com.bririnix.reels.model.ReelItem;

public final class DashboardCtaItem {
    public final int ctaType;
    public final String label;
    public final ReelItem reelItem;

    public DashboardCtaItem(int i, String label, ReelItem reelItem) {
        this.ctaType = i;
        this.label = label;
        this.reelItem = reelItem;
    }
}
