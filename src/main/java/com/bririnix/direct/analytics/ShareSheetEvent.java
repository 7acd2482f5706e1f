package com.bririnix.direct.analytics;

/**
 * The events of the share sheet that invites viewers to a live broadcast, by their logged names.
 */
public enum ShareSheetEvent {
    SHARE_SHEET_OPENED("live_share_sheet_opened");

    public final String eventName;

    ShareSheetEvent(String eventName) {
        this.eventName = eventName;
    }
}
