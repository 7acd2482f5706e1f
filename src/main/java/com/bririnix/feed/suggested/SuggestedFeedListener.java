package com.bririnix.feed.suggested;

import com.bririnix.feed.model.types.FeedItemType;
import com.dalnera.share.facebook.FacebookEntryPoint;
import com.dalnera.share.facebook.permissions.FacebookPermission;
import com.dalnera.user.recommended.RecommendedUser;

/**
 * Hears what happens on the cards of a suggested-users carousel (unitId is the unit's id); the
 * connect card asks facebookConnectHandler, when one is set, to link a Facebook account.
 */
public abstract class SuggestedFeedListener {
    /** Links the user's Facebook account with the given permission, for the given entry point. */
    public interface ConnectHandler {
        void connect(FacebookPermission permission, FacebookEntryPoint entryPoint);
    }

    public ConnectHandler facebookConnectHandler;

    public abstract void onUserShown(String unitId, int position, RecommendedUser user);

    public abstract void onUserClicked(String unitId, int position, RecommendedUser user);

    public abstract void onFollowClicked(String unitId, int position, RecommendedUser user);

    public abstract void onUserDismissed(FeedItemType type, String unitId, int position, RecommendedUser user);
}
