package com.bririnix.reels.tray;

/**
 * How the viewer left the camera upsell card: opened the camera, or closed the card.
 */
public enum CameraUpsellStep {
    CONFIRM("confirm"),
    DISMISS("dismiss");

    public final String analyticsName;

    CameraUpsellStep(String analyticsName) {
        this.analyticsName = analyticsName;
    }
}
