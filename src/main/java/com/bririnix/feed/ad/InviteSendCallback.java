/*
 * Logs the outcome of an invite-send API request: one analytics event on failure and another on
 * success. Both are tagged with the same flow, sender, receiver and referring screen.
 */
package com.bririnix.feed.ad;

import com.bririnix.invites.analytics.InviteAnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.contacts.model.FacebookContact;
import com.dalnera.share.facebook.FacebookInviteEntryPoint;
import com.dalnera.share.facebook.FacebookSession;

public final class InviteSendCallback extends ApiCallback {
    final FacebookContact contact;
    final SuggestedInvitesState state;

    /**
     * contact must be non-null, because both handlers read its id.
     */
    public InviteSendCallback(SuggestedInvitesState state, FacebookContact contact) {
        this.state = state;
        this.contact = contact;
    }

    @Override
    public final void onFail(ApiError apiError) {
        // The error itself is not recorded, only the fact of failure and who the invite was for.
        AnalyticsEvent logEvent = AnalyticsEvent.obtain(InviteAnalyticsEvent.INVITE_SEND_FAILED.eventName, this.state.analyticsSession).addString("invite_flow", "fb").addString("sender_fbid", FacebookSession.getUserId()).addString("receiver_fbid", this.contact.id).addString("referring_screen", FacebookInviteEntryPoint.NETEGO.analyticsName);
        ForwardingAnalyticsLogger.getInstance().log(logEvent);
    }

    @Override
    public final void onSuccess(Object response) {
        AnalyticsEvent logEvent = AnalyticsEvent.obtain(InviteAnalyticsEvent.INVITE_SEND_SUCCESS.eventName, this.state.analyticsSession).addString("invite_flow", "fb").addString("sender_fbid", FacebookSession.getUserId()).addString("receiver_fbid", this.contact.id).addString("referring_screen", FacebookInviteEntryPoint.NETEGO.analyticsName);
        ForwardingAnalyticsLogger.getInstance().log(logEvent);
    }
}
