package com.bririnix.audience;

/** Where the close friends list was opened from; it is logged with the list's events. */
public enum AudienceEntryPoint {
    SELF_PROFILE("self_profile"),
    SELF_PROFILE_NAV_BUTTON("self_profile_nav_button"),
    SELF_REEL_TRAY("self_reel_tray"),
    SELF_REEL_DASHBOARD("self_reel_dashboard"),
    STORY_SHARE_SHEET("story_share_sheet"),
    STORY_SHARE_SHORTCUT("story_share_shortcut"),
    FEED_SHARE_SHEET("feed_share_sheet"),
    AUDIENCE_DIALOG("audience_dialog");

    public final String value;

    AudienceEntryPoint(String value) {
        this.value = value;
    }
}
