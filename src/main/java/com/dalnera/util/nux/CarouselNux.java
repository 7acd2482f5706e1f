package com.dalnera.util.nux;

import com.dalnera.prefs.user.AnalyticsPrefs;

/**
 * The hint that teaches swiping through a carousel post. It shows until the user has swiped
 * carousels a few times; the feed counts the swipes in the user's preferences.
 */
public final class CarouselNux {
    /** Swipes after which the hint stops showing. */
    static final int SWIPES_TO_LEARN = 3;

    public static boolean isEnabled() {
        return AnalyticsPrefs.getInstance().prefs.getInt("number_of_carousels_swiped", 0) < SWIPES_TO_LEARN;
    }
}
