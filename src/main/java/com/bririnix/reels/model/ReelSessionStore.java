/*
 * Keeps one reel cache per user session. The cache is stored in the session's component map under
 * this class and emptied when the session is about to end.
 */
package com.bririnix.reels.model;

import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReelSessionStore implements UserSessionListener
{
    /**
     * Insertion-ordered map from list type to reels keyed by string.
     */
    public final Map<ReelListType, Map<String, CachedReel>> reelsByType = new LinkedHashMap<ReelListType, Map<String, CachedReel>>();

    private ReelSessionStore()
    {
    }

    /**
     * Static synchronized, so concurrent first calls create and register just one store. The lock
     * covers only lookup and creation, not later use of reelsByType.
     */
    public static synchronized ReelSessionStore fromSession(UserSession session)
    {
        ReelSessionStore store = (ReelSessionStore) session.components.get(ReelSessionStore.class);
        if (store == null)
        {
            store = new ReelSessionStore();
            session.components.put(ReelSessionStore.class, store);
        }
        return store;
    }

    @Override
    public void onUserSessionWillEnd(boolean explicitLogout)
    {
        this.reelsByType.clear();
    }
}
