package com.bririnix.video.live.livewith.model;

/** Defines the entry points for Live with. */
public enum EntryPoint {
    COMMENT_MENU("comment"),
    VIEWER_LIST("viewer_list"),
    INVITE_SCREEN("invite_screen"),
    REQUEST_TO_JOIN_COMMENT("comment_r2j"),
    INVITE_SCREEN_REQUESTS_SECTION("invite_screen_r2j");

    /**
     * Set once per constant from the string given above, so COMMENT_MENU gives "comment".
     */
    public final String analyticsName;
    /** The same name, as the host's invite log reads it. */
    public final String sourceName;

    EntryPoint(final String name) {
        analyticsName = name;
        sourceName = name;
    }
}
