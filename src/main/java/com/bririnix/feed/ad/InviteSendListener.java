/*
 * Runs when a card's invite button fires. It sends the invite request off the main thread, logs
 * the tap, marks the contact invited and refreshes the carousel. InviteSendCallback logs the
 * request's outcome later, independently of the UI update here.
 */
package com.bririnix.feed.ad;

import com.bririnix.invites.analytics.InviteAnalyticsEvent;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.contacts.model.Contact;
import com.dalnera.contacts.model.FacebookContact;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.user.follow.InviteCallback;

final class InviteSendListener implements InviteCallback {
    final InviteCardAdapter adapter;
    final CardViewHolder holder;
    final FacebookContact contact;

    InviteSendListener(InviteCardAdapter adapter, CardViewHolder holder, FacebookContact contact) {
        this.adapter = adapter;
        this.holder = holder;
        this.contact = contact;
    }

    @Override
    public final void onInvite(Contact contact) {
        int adapterPosition = this.holder.getAdapterPosition();
        // A holder without a current position has no card to act on, so nothing is sent.
        if (adapterPosition != -1) {
            SuggestedInvitesState state = this.adapter.state;
            FacebookContact target = this.contact;
            ApiRequest apiRequest = new ApiRequest<>(state.session);
            apiRequest.method = HttpMethod.POST;
            apiRequest.path = "fb/send_fb_invite/";
            apiRequest.params.add("target_fb_id", target.id);
            apiRequest.params.add("sender_fb_id", FacebookSession.getUserId());
            // The sender id and access token are read from the current session at tap time.
            apiRequest.params.add("fb_access_token", FacebookSession.getAccessToken());
            apiRequest.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
            ApiRequest request = apiRequest.build();
            request.callback = new InviteSendCallback(state, target);
            // Scheduling returns at once, and the contact is marked invited below without waiting
            // for the reply; the callback's result does not change that flag here.
            TaskScheduler.schedule(request, BackgroundExecutor.getInstance());
            SuggestedInvitesState.logEvent(state, InviteAnalyticsEvent.INVITE_TAP, adapterPosition, target);
            target.setInvited(true);
            // Rebinds all cards so the invite button reflects the new invited flag; resetScroll
            // then re-settles the pager on its current page after the rebind.
            this.adapter.notifyDataSetChanged();
            this.adapter.resetScroll.run();
        }
    }
}
