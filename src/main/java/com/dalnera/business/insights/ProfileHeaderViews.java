package com.dalnera.business.insights;

import android.support.v4.app.Fragment;

import com.dalnera.common.lifecycle.listener.LifecycleHost;
import com.dalnera.service.session.UserSession;

/**
 * Starts the flow that promotes a post (PromotionLauncher is the app's); the app sets instance
 * when it starts.
 */
public abstract class ProfileHeaderViews {
    public static ProfileHeaderViews instance;

    /** Starts promoting the media from the entry point. */
    public abstract void startPromotion(String entryPoint, String mediaId, Fragment fragment, LifecycleHost host, UserSession userSession);

    /** As startPromotion, with the tracking id and token of the surface it starts from. */
    public abstract void startPromotionWithTracking(String entryPoint, String mediaId, Fragment fragment, LifecycleHost host,
                                                    UserSession userSession, String id, String trackingToken);

    /** Starts promoting the media as a step of another flow. */
    public abstract void startSubflowPromotion(String entryPoint, String mediaId, Fragment fragment, LifecycleHost host, UserSession userSession);
}
