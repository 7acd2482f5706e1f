/*
 * Feeds the cards of one carousel row from its FriendListItem's contact list, binding avatar,
 * name, invite and dismiss actions for each card. It also logs a first-seen impression per contact
 * when a card attaches. feedItem must be set before the pager asks for a count or a binding;
 * NetegoCarouselAdapter sets it and calls notifyDataSetChanged. The dismiss and invite listeners
 * edit the same list and state, then call back into this adapter to refresh.
 */
package com.bririnix.feed.ad;

import android.content.Context;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.feed.model.FriendListItem;
import com.bririnix.invites.analytics.InviteAnalyticsEvent;
import com.dalnera.contacts.model.FacebookContact;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

import java.util.HashSet;

public final class InviteCardAdapter extends Adapter {
    FriendListItem feedItem;
    private final Context context;
    final SuggestedInvitesState state;
    private final int rank;
    /**
     * Run after an invite so the pager re-settles on its current page.
     */
    final Runnable resetScroll;
    UserSession session;

    public InviteCardAdapter(Context context, SuggestedInvitesState state, int rank, Runnable resetScroll, UserSession session) {
        this.context = context;
        this.state = state;
        this.rank = rank;
        this.resetScroll = resetScroll;
        this.session = session;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CardViewHolder(LayoutInflater.from(this.context).inflate(R.layout.suggested_invite_card, viewGroup, false));
    }

    /**
     * Reads the contact list by index; the index must be within the range of feedItem.contacts.
     */
    public final FacebookContact getContact(int position) {
        FriendListItem feedItem = this.feedItem;
        Object contact = feedItem.contacts.get(position);
        return (FacebookContact) contact;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        final FacebookContact contact = getContact(position);
        holder.avatarView.setUrl(contact.profilePicUrl);
        holder.nameView.setText(contact.name);
        holder.nameView.getPaint().setFakeBoldText(true);
        holder.inviteButton.setVisibility(View.VISIBLE);
        // Listeners are rebuilt on every bind so they always refer to this holder and contact.
        holder.inviteButton.bindInviteState(contact, new InviteSendListener(this, holder, contact));
        // When the experiment is on, the dismiss button keeps whatever visibility it had; when it
        // is off, the button is hidden.
        if (AccessExperiments.suggestedInviteDismissEnabled.getValue().booleanValue()) {
            holder.dismissButton.setOnClickListener(new DismissClickListener(this, holder, contact));
        } else {
            holder.dismissButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        FriendListItem feedItem = this.feedItem;
        return feedItem.contacts.size();
    }

    @Override
    public final void onViewAttachedToWindow(ViewHolder viewHolder) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        super.onViewAttachedToWindow(holder);
        int adapterPosition = holder.getAdapterPosition();
        // -1 means there is no current position, so there is no contact to look up.
        if (adapterPosition == -1) return;
        SuggestedInvitesState state = this.state;
        FacebookContact contact = getContact(adapterPosition);
        // The set lives on the shared state and is created lazily, so every row using this state
        // shares one set of impressed ids.
        if (state.impressedIds == null) {
            state.impressedIds = new HashSet<>();
        }
        // add returns false for an id already present, so each contact id logs IMPRESSION only
        // once per state, even across rows or repeated attaches.
        if (state.impressedIds.add(contact.id)) {
            SuggestedInvitesState.logEvent(state, InviteAnalyticsEvent.IMPRESSION, adapterPosition, contact);
        }
    }
}
