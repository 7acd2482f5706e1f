package com.bririnix.ads;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;

/**
 * A session's async ads request (feed/get_ads/): the one in flight, if any.
 */
public final class AdsRequestManager {
    public final UserSession userSession;
    /** The running request; null once it has finished. */
    public ApiRequest<AdsResponse> task;

    private AdsRequestManager(UserSession userSession) {
        this.userSession = userSession;
    }

    public static AdsRequestManager forSession(UserSession session) {
        synchronized (session.components) {
            AdsRequestManager manager = (AdsRequestManager) session.components.get(AdsRequestManager.class);
            if (manager == null) {
                manager = new AdsRequestManager(session);
                session.components.put(AdsRequestManager.class, manager);
            }
            return manager;
        }
    }
}
