package com.bririnix.pendingmedia.model;

/**
 * The bit rates of a rendered video: of its source and of what the encoder made of it (-1 when
 * the format did not tell).
 */
public final class VideoBitrates {
    public final int sourceKbps;
    public final int targetKbps;

    public VideoBitrates(int sourceKbps, int targetKbps) {
        this.sourceKbps = sourceKbps;
        this.targetKbps = targetKbps;
    }
}
