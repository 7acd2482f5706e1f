/*
 * Holds the context, user session, container and analytics session for Direct item views;
 * DirectShareClickListener reads context, session and analytics from it when tapped.
 */
package com.bririnix.direct.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

public final class DirectItemContext {
    public final Context context;
    final UserSession session;
    public final ViewGroup container;
    /**
     * rootView and titleView are mutable and left null by the constructor, so callers set them
     * after inflating.
     */
    public View rootView;
    final AnalyticsSession analytics;
    public TextView titleView;

    public DirectItemContext(Context context, UserSession session, ViewGroup container, AnalyticsSession analytics) {
        this.context = context;
        this.session = session;
        this.container = container;
        this.analytics = analytics;
    }
}
