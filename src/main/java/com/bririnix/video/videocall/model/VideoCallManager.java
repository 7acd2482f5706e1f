package com.bririnix.video.videocall.model;

import com.bririnix.video.videocall.presenter.CallParticipantsManager;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The users in the current call and their media, by user id, starting with this user; the call
 * screens listening to it are told when one joins, leaves or changes their media.
 */
public final class VideoCallManager {
    public final User localParticipant;
    public final Map<String, VideoCallParticipantHolder> participants = new LinkedHashMap<>();
    /** Whether this user started the call. */
    public boolean isCaller;
    private final List<CallParticipantsManager> listeners = new ArrayList<>();

    public VideoCallManager(UserSession session) {
        this.localParticipant = session.user;
    }

    public void addListener(CallParticipantsManager listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public Collection<VideoCallParticipantHolder> getParticipants() {
        return new ArrayList<>(this.participants.values());
    }

    /** Sets this user's media: they join the call on their first media, else their entry changes. */
    public void setLocalMedia(VideoCallParticipant media) {
        VideoCallParticipantHolder holder = this.participants.get(this.localParticipant.id);
        if (holder == null) {
            holder = new VideoCallParticipantHolder(this.localParticipant, media);
            this.participants.put(this.localParticipant.id, holder);
            for (CallParticipantsManager listener : new ArrayList<>(this.listeners)) {
                listener.onParticipantAdded(holder);
            }
        } else {
            holder.media = media;
            for (CallParticipantsManager listener : new ArrayList<>(this.listeners)) {
                CallParticipantsManager.onParticipantStateChanged(listener, holder);
            }
        }
    }

    /** Publishes this user's new media to the call. */
    public void publishLocalMedia(VideoCallParticipant media) {
        setLocalMedia(media);
    }

    /** This user leaves the call: every participant is removed. */
    public void leaveCall() {
        for (VideoCallParticipantHolder holder : getParticipants()) {
            this.participants.remove(holder.user.id);
            for (CallParticipantsManager listener : new ArrayList<>(this.listeners)) {
                listener.onParticipantRemoved(holder);
            }
        }
    }

    /** Forgets the call: its participants, listeners and caller flag. */
    public void clear() {
        this.participants.clear();
        this.listeners.clear();
        this.isCaller = false;
    }
}
