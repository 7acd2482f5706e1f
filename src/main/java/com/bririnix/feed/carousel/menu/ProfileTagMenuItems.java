package com.bririnix.feed.carousel.menu;

import android.content.res.Resources;

import com.bririnix.android.R;

/**
 * The menu shown when the viewer taps a mention of themselves in a profile's bio: open their
 * profile, or take their tag off the bio.
 */
public final class ProfileTagMenuItems {
    private ProfileTagMenuItems() {
    }

    /** The labels of the menu, in the order the dialog lists them. */
    public static CharSequence[] getItems(Resources resources) {
        return new CharSequence[]{
                resources.getString(R.string.view_profile),
                resources.getString(R.string.remove_tag_from_bio)
        };
    }
}
