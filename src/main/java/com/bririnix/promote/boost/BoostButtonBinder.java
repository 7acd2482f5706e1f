package com.bririnix.promote.boost;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.user.account.User;

/**
 * Binds a story's boost (promote) button. Promoting a post is a paid ad service that this build
 * does not include: the button is kept hidden for every media and viewer.
 */
public final class BoostButtonBinder {
    private BoostButtonBinder() {
    }

    public static void bind(View boostView, FeedItem media, User viewer, BoostButtonDelegate delegate) {
        if (boostView != null) {
            boostView.setVisibility(View.GONE);
        }
    }
}
