/*
 * Sends a broadcaster's live-with invite to one guest and decides whether more guests may be
 * added, reading and updating the live-with controller's pending invites. An eligible guest gets
 * an invite, an analytics record and a result callback. That callback runs at once when the local
 * participant is the host, and otherwise waits on the stream controller while the invite is
 * dispatched. An ineligible guest has any invite cancelled and is removed from the pending set.
 */
package com.bririnix.video.live.ui.streaming;

import android.os.SystemClock;

import com.bririnix.video.live.analytics.LiveAnalytics;
import com.bririnix.video.live.analytics.LiveEvent;
import com.bririnix.video.live.guest.GuestLimit;
import com.bririnix.video.live.guest.GuestEligibility;
import com.bririnix.video.live.guest.Participant;
import com.bririnix.video.live.livewith.controller.InviteResultCallback;
import com.bririnix.video.live.livewith.controller.LiveWithHostController;
import com.bririnix.video.live.livewith.model.EntryPoint;
import com.bririnix.video.live.streaming.controller.LiveStreamingController;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.util.checks.Assertions;
import com.dalnera.common.callback.ResultCallback;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.model.live.GuestStatus;
import com.dalnera.user.account.User;

import java.util.HashSet;
import java.util.Set;

public final class LiveWithHostInviteHandler extends GuestEligibility {
    private final LiveWithHostController host;

    public LiveWithHostInviteHandler(LiveWithHostController liveWithHostController) {
        this.host = liveWithHostController;
    }

    @Override
    public final int getGuestLimit() {
        return GuestLimit.BROADCASTER;
    }

    @Override
    public final void inviteGuests(Set<String> set, EntryPoint entryPoint) {
        int viewerFlag = 1;

        LiveWithHostController liveWith = this.host;

        // A missing invite sender is a hard error, checked before the set is looked at.
        if (!(liveWith.inviteSender != null)) {
            throw new IllegalStateException();
        } else {
            // A set of any size other than one is only logged as a soft error; nothing is invited
            // and pendingInvites is left unchanged.
            if (set.size() != 1) {
                String message = "Exactly one invitee is expected. Size: " + set.size();
                ErrorLogger.getInstance().logSoftError("IgLiveWithHostController", message, false, 1000);
            } else {
                // Leftover pending invites are logged but do not stop the new invite.
                if (!liveWith.pendingInvites.isEmpty()) {
                    String message = "Set of current invites is not empty. Size: " + liveWith.pendingInvites.size();
                    ErrorLogger.getInstance().logSoftError("IgLiveWithHostController", message, false, 1000);
                }

                liveWith.pendingInvites.addAll(set);

                // The single id in the set is looked up, and an id the repository does not know
                // throws.
                User user = liveWith.userRepository.findUser(set.iterator().next());
                if (user == null) {
                    throw new NullPointerException();
                }

                User guest = user;
                if (user.guestStatus == GuestStatus.ELIGIBLE_GUEST) {

                    liveWith.inviteSender.sendInvite(guest, liveWith.liveId);

                    LiveAnalytics analytics = liveWith.analytics;
                    String guestId = guest.pk;
                    // The send time is kept per guest id, and invitesSent counts every invite
                    // sent.
                    analytics.inviteSentTimes.put(guestId, SystemClock.elapsedRealtime());
                    analytics.invitesSent.incrementAndGet();
                    AnalyticsEvent event = analytics.newEvent(LiveEvent.GUEST_INVITE_SENT)
                            .addString("m_pk", analytics.mediaPk).addString("source", entryPoint.sourceName)
                            .addString("guest_id", guestId)
                            .addInt("is_viewer", !Boolean.valueOf(true).booleanValue() ? 0 : viewerFlag)
                            .addInt("current_guest_count", analytics.activeGuests.size())
                            .addInt("guest_join_counter", analytics.guestJoinCounter.get());
                    AnalyticsLogger.getInstance().logEvent(event);

                    // The result callback gets its own copy of the set.
                    HashSet<String> invitees = new HashSet<>(set);

                    LiveStreamingController streamController = liveWith.streamController;
                    ResultCallback<Participant> invitationResultCallback = new InviteResultCallback(liveWith, invitees, guest);

                    // Only one invite may wait at a time: a callback still pending here fails the
                    // assertion.
                    Assertions.assertTrue(streamController.pendingCallback == null, "Only one invite is allowed simultaneously.");
                    Participant participant = streamController.getLocalParticipant();
                    if (participant.isHost) {
                        invitationResultCallback.onResult(participant);
                    } else {
                        streamController.pendingCallback = invitationResultCallback;
                        LiveStreamingController.dispatchInvite(streamController);
                    }
                } else {
                    // An ineligible guest has its invite cancelled by userId and its pk removed
                    // from pendingInvites, undoing the add above.
                    liveWith.inviteSender.cancelInvite(guest.userId);
                    liveWith.pendingInvites.remove(guest.pk);
                }
            }
        }
    }

    /** The eligibility's name for {@link #inviteGuests}. */
    @Override
    public final void collectGuests(Set<String> set, EntryPoint entryPoint) {
        inviteGuests(set, entryPoint);
    }

    @Override
    public final boolean isAllowed(int reserved) {
        LiveWithHostController liveWith = this.host;
        // With reserved 0, pending invites plus current guests may total at most 1; with reserved
        // 1, both must be empty. For example, one pending invite and no guests gives 1 - 0 < 1,
        // which is false, so adding is allowed.
        if (1 - reserved < liveWith.pendingInvites.size() + liveWith.currentGuests().size()) {
            return false;
        }
        return true;
    }

    @Override
    public final int getGuestCount() {
        return this.host.getGuestCount();
    }
}
