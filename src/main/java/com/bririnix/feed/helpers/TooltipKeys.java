package com.bririnix.feed.helpers;

import com.bririnix.android.R;

/** The tooltips a feed row can ask its host to show, each named by the string it shows. */
public final class TooltipKeys {
    /** Over the promote button of an own post that was never promoted. */
    public static final int promoteNewUser = R.string.promote_new_user_tooltip;

    private TooltipKeys() {
    }
}
