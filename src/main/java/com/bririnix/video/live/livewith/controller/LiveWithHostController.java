package com.bririnix.video.live.livewith.controller;

import android.content.Context;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.video.live.analytics.LiveAnalytics;
import com.bririnix.video.live.events.LiveWithStatusEvent;
import com.bririnix.video.live.livewith.model.InviteResult;
import com.bririnix.video.live.livewith.ui.CobroadcastChoiceListener;
import com.bririnix.video.live.livewith.ui.CobroadcastViewHolder;
import com.bririnix.video.live.streaming.controller.LiveStreamingController;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.ResponseParser;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.user.account.User;
import com.dalnera.user.store.UserStore;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The host's side of going live with a guest, for one broadcast: the viewers invited (by pk,
 * until they answer), the guests on the broadcast, and the invites sent to and withdrawn from the
 * server. The live-with statuses of the broadcast's invites ({@link LiveWithStatusEvent}) move
 * an invitee on: "active" puts the guest on the broadcast, an invite that no longer stands takes
 * them off. While an invite waits for its answer, the screen's live-with views (viewHolder) say
 * whom it waits for, and the broadcaster may cancel it there; while a guest is on, their kick-out
 * button takes the guest off.
 */
public class LiveWithHostController implements EventReceiver<LiveWithStatusEvent>, CobroadcastListener {
    /** The broadcast's id; the broadcaster's screen sets it once the server has created the broadcast. */
    public String liveId;
    public final LiveStreamingController streamController;
    public final LiveAnalytics analytics;
    /** Where the invitees are looked up by pk. */
    public final UserStore userRepository;
    /** Sends the invites; must be set before any invite. */
    public InviteSender inviteSender;
    /** The pks of the invited viewers that have not answered. */
    public final Set<String> pendingInvites = new LinkedHashSet<>();
    private final Set<String> guests = new LinkedHashSet<>();
    /** The invitee's pk by the server's invite id. */
    final Map<String, String> invitees = new HashMap<>();
    /** The broadcaster screen's live-with views: the bar of the invite waiting for its answer, the kick-out button. */
    public CobroadcastViewHolder viewHolder;

    public LiveWithHostController(UserSession session, String liveId, LiveStreamingController streamController, LiveAnalytics analytics) {
        this.liveId = liveId;
        this.streamController = streamController;
        this.analytics = analytics;
        this.userRepository = UserStore.getInstance(session);
        this.inviteSender = new InviteSender(this, session);
        EventBus.instance.register(LiveWithStatusEvent.class, this);
    }

    /** The pks of the guests on the broadcast with the host. */
    public Set<String> currentGuests() {
        return Collections.unmodifiableSet(this.guests);
    }

    public int getGuestCount() {
        return this.guests.size();
    }

    @Override
    public void onEvent(LiveWithStatusEvent event) {
        String pk = event.inviteId == null ? null : this.invitees.get(event.inviteId);
        if (pk == null || this.liveId == null || !this.liveId.equals(event.id)) {
            return;
        }
        if (this.viewHolder != null && !"invited".equals(event.status)) {
            this.viewHolder.hideWaiting();
        }
        if ("active".equals(event.status)) {
            this.pendingInvites.remove(pk);
            this.guests.add(pk);
            this.analytics.activeGuests.add(pk);
            this.analytics.guestJoinCounter.incrementAndGet();
            // The guest on the air: the kick-out button takes her off.
            if (this.viewHolder != null) {
                if (this.viewHolder.actionButton == null) {
                    this.viewHolder.actionButton = (ColorFilterAlphaImageView) this.viewHolder.kickoutStub.getView();
                }
                this.viewHolder.actionButton.setVisibility(View.VISIBLE);
                this.viewHolder.setActionEnabled(true, this);
            }
        } else if (!event.isActive()) {
            this.pendingInvites.remove(pk);
            this.guests.remove(pk);
            this.analytics.activeGuests.remove(pk);
            this.invitees.remove(event.inviteId);
            if (this.viewHolder != null && this.guests.isEmpty()) {
                this.viewHolder.hideActionButton();
            }
        }
    }

    /**
     * The action button of the live-with views: with a guest on the air, the kick-out asks first
     * (its Remove confirms it); else the invite waiting for its answer is cancelled.
     */
    @Override
    public void onActionClicked() {
        if (this.viewHolder == null || this.guests.isEmpty()) {
            onInviteEnded(InviteResult.BROADCASTER_CANCEL);
            return;
        }
        Context context = this.viewHolder.context;
        CharSequence remove = context.getString(R.string.remove);
        CharSequence[] options = {remove, context.getString(R.string.cancel)};
        new DialogBuilder(context).setItems(options, new CobroadcastChoiceListener(this.viewHolder, options, remove, this,
                this.guests.iterator().next())).create().show();
    }

    /** A confirmed option of the live-with views (the invitee's or guest's pk): that invite is cancelled, or that guest taken off. */
    @Override
    public void onOptionConfirmed(String value) {
        cancel(value);
    }

    /** The invites waiting for an answer end: the bar goes, and the broadcaster's own cancel withdraws them. */
    @Override
    public void onInviteEnded(InviteResult result) {
        if (this.viewHolder != null) {
            this.viewHolder.hideWaiting();
        }
        for (String pk : new ArrayList<>(this.pendingInvites)) {
            if (result == InviteResult.BROADCASTER_CANCEL) {
                cancel(pk);
            } else {
                this.pendingInvites.remove(pk);
            }
        }
    }

    private void cancel(String pk) {
        User invitee = this.userRepository.findUser(pk);
        this.pendingInvites.remove(pk);
        if (invitee != null) {
            this.inviteSender.cancelInvite(invitee.userId);
        }
    }

    /** The broadcast ended: no more statuses are heard. */
    public void release() {
        EventBus.instance.unregister(LiveWithStatusEvent.class, this);
    }

    /** Sends the host's invites (live/{id}/livewith/invite/) and withdraws them. */
    public static class InviteSender {
        private final LiveWithHostController host;
        private final UserSession session;

        InviteSender(LiveWithHostController host, UserSession session) {
            this.host = host;
            this.session = session;
        }

        /** Invites the guest; the server's invite id is kept to follow the invite's status. */
        public void sendInvite(final User guest, String liveId) {
            ApiRequest<String> request = request(liveId, "live/%s/livewith/invite/");
            request.params.add("invitee_id", guest.pk);
            request.responseHandler = new ResponseParser<String>() {
                @Override
                public String parseResponse(JsonParser parser) throws IOException {
                    String inviteId = null;
                    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                        parser.skipChildren();
                        return null;
                    }
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String field = parser.getCurrentName();
                        parser.nextToken();
                        if ("invite_id".equals(field)) {
                            inviteId = parser.getValueAsString();
                        } else {
                            parser.skipChildren();
                        }
                    }
                    return inviteId;
                }
            };
            request.callback = new ApiCallback<String>() {
                @Override
                public void onSuccess(String inviteId) {
                    if (inviteId != null) {
                        host.invitees.put(inviteId, guest.pk);
                    }
                    if (host.viewHolder != null && host.pendingInvites.contains(guest.pk)) {
                        host.viewHolder.showWaitingForInvitee(guest, host);
                    }
                }
            };
            TaskScheduler.INSTANCE.schedule(request);
        }

        /** Withdraws the invite of the user with this id. */
        public void cancelInvite(String userId) {
            ApiRequest<String> request = request(this.host.liveId, "live/%s/livewith/cancel_invite/");
            request.params.add("invitee_id", userId);
            TaskScheduler.INSTANCE.schedule(request);
        }

        private ApiRequest<String> request(String liveId, String pathFormat) {
            ApiRequest<String> request = new ApiRequest<>(this.session);
            request.method = HttpMethod.POST;
            request = request.setPath(pathFormat, liveId);
            request.signed = true;
            return request;
        }
    }
}
