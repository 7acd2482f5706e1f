package com.dalnera.user.recommended;

import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.model.RecommendationItem;

/**
 * A suggested account: the user, the line that says why it is suggested, and the token that the
 * suggestion's analytics and dismiss requests carry back to the server.
 */
public final class RecommendedUser implements RecommendationItem {
    public User user;
    public String socialContext;
    public String trackingId;
    /** Suggested since the list was last seen; such cards get a "new" badge. */
    public boolean isNew;

    @Override
    public String getId() {
        return this.user.id;
    }

    /**
     * The user's story reel as the session's reel cache holds it, or null when it holds none.
     */
    public CachedReel getReel(UserSession session) {
        return ReelCache.getInstance(session).reels.get(this.user.pk);
    }
}
