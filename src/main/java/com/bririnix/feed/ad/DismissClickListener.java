/*
 * Handles a tap on a card's dismiss button. It logs a dismiss analytics event and removes the
 * contact from the row's shared list. It then either refreshes the pager or, when no contacts are
 * left, asks the feed to drop the whole row through the event bus.
 */
package com.bririnix.feed.ad;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.events.FeedDismissEvent;
import com.bririnix.invites.analytics.InviteAnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.build.BuildInfo;
import com.dalnera.common.events.EventBus;
import com.dalnera.contacts.model.FacebookContact;
import com.dalnera.share.facebook.FacebookInviteEntryPoint;
import com.dalnera.share.facebook.FacebookSession;

final class DismissClickListener implements View.OnClickListener {
    final InviteCardAdapter adapter;
    final CardViewHolder holder;
    final FacebookContact contact;

    DismissClickListener(InviteCardAdapter adapter, CardViewHolder holder, FacebookContact contact) {
        this.adapter = adapter;
        this.holder = holder;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        int tracerReentrancy_onClick = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1365286492);
        // -1 means the holder is not bound to a current item, so the tap does nothing rather than
        // remove the wrong contact.
        int adapterPosition = this.holder.getAdapterPosition();
        if (adapterPosition != -1) {
            SuggestedInvitesState state = this.adapter.state;
            FacebookContact target = this.contact;
            String receiverId = target != null ? target.id : null;
            // Logged before removal, so rank is the card's position at the moment of the tap;
            // receiver_fbid is null when no contact was captured.
            AnalyticsEvent logEvent = AnalyticsEvent.obtain(InviteAnalyticsEvent.DISMISS.eventName, state.analyticsSession).addString("invite_flow", "fb").addString("sender_fbid", FacebookSession.getUserId()).addString("receiver_fbid", receiverId).addInt("rank", adapterPosition).addString("referring_screen", FacebookInviteEntryPoint.NETEGO.analyticsName).addBoolean("production_build", BuildInfo.isProductionBuild());
            logEvent.setUserId(this.adapter.session.userId);
            ForwardingAnalyticsLogger.getInstance().log(logEvent);
            InviteCardAdapter inviteCardAdapter = this.adapter;
            // Removing from feedItem.contacts changes what getItemCount and getContact return, so
            // the adapter must be told before its next layout.
            inviteCardAdapter.feedItem.contacts.remove(adapterPosition);
            // Example: with three contacts, dismissing position 1 leaves two and notifies one
            // removal at 1; dismissing the last one leaves zero and posts FeedDismissEvent without
            // notifying the adapter.
            if (inviteCardAdapter.feedItem.contacts.size() == 0) {
                EventBus.instance.post(new FeedDismissEvent());
            } else {
                inviteCardAdapter.notifyItemRangeRemoved(adapterPosition, 1);
            }
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1093073968, tracerReentrancy_onClick);
    }
}
