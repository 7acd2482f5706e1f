package com.bririnix.brandedcontent.ui;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.RestrictedMediaListener;
import com.dalnera.user.account.User;

/**
 * Binds the branded content policy banner of a feed row: it shows only to the post's own author,
 * and only when the server flags the post as breaking the branded content policies.
 */
public final class BrandedContentBinder {
    private BrandedContentBinder() {
    }

    public static boolean shouldShow(FeedItem item, User viewer) {
        return item != null && item.brandedContentPolicyViolated && viewer != null && item.user != null
                && viewer.getId() != null && viewer.getId().equals(item.user.getId());
    }

    /** The listener is the row's media binder; the banner's tap is its own (the policy alert). */
    public static void bind(ViolationBanner holder, FeedItem item, User viewer, RestrictedMediaListener listener) {
        if (shouldShow(item, viewer)) {
            holder.show(viewer.getId());
        } else {
            holder.hide();
        }
    }
}
