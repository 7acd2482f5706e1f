/*
 * Collects a label, two resource ids and a mutable count, then copies them into a new ReelConfig
 * each time toEntry is called.
 */
package com.bririnix.reels.viewer;

import com.bririnix.reels.prefetch.ReelConfig;

public final class ReelEntryBuilder {

    public final String label;
    private final int iconRes;
    private final int textRes;
    /**
     * Public and mutable; toEntry reads its value at call time.
     */
    public int count;

    public ReelEntryBuilder(String label, int iconRes, int textRes) {
        this.label = label;
        this.iconRes = iconRes;
        this.textRes = textRes;
    }

    public final ReelConfig toEntry() {
        return new ReelConfig(this.label, this.count, this.iconRes, this.textRes);
    }
}
