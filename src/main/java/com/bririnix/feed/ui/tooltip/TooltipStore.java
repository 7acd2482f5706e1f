package com.bririnix.feed.ui.tooltip;

import com.dalnera.service.session.UserSession;

/**
 * The signed-in user's record of the feed tooltips: it keeps the session whose stored counts
 * (AnalyticsPrefs, e.g. "carousel_bumping_nux_count") say how often each tooltip has shown.
 */
public class TooltipStore {
    public final UserSession session;

    public TooltipStore(UserSession session) {
        this.session = session;
    }
}
