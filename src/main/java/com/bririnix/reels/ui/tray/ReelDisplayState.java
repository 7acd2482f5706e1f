/*
 * Derives the ring, badge and scale flags for one tray item from whether its reel is pseudo-live
 * or has a live broadcast, and whether the item is visible in the tray. The flags are computed
 * once in the constructor.
 */
package com.bririnix.reels.ui.tray;

public final class ReelDisplayState {
    public final boolean hasRing;
    public final boolean isLive;
    public final boolean showLabel;
    public final boolean ringActive;
    public final float ringScale;

    public ReelDisplayState(TrayItemModel trayItem) {
        boolean shrinkRing;

        boolean isPsuedoLive = trayItem.reel.pseudoLive != null;
        boolean isLive = trayItem.reel.liveBroadcast != null;

        boolean hasLiveBroadcastOverride = trayItem.hasLiveBroadcast();

        this.showLabel = isPsuedoLive || (isLive && !hasLiveBroadcastOverride);
        this.isLive = isLive && trayItem.isVisibleInTray();
        this.hasRing = isPsuedoLive || isLive;
        // Example: a pseudo-live reel is always active. A live reel is active only when it is not
        // visible in the tray.
        this.ringActive = isPsuedoLive || (isLive && !trayItem.isVisibleInTray());
        if (!isLive || ringActive) {
            shrinkRing = false;
        } else {
            shrinkRing = true;
        }
        // The ring shrinks only for a reel that is live and not active, meaning it is live and
        // visible. For example, a visible live broadcast gives a scale of 0.625, and every other
        // case gives 1.0.
        this.ringScale = shrinkRing ? 0.625f : 1.0f;
    }
}
