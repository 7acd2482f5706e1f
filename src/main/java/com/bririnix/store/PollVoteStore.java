package com.bririnix.store;

import com.bririnix.reels.tray.PollVoteCallback;
import com.bririnix.reels.poll.Poll;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The viewer's votes on story polls, by poll id, so a poll shows the viewer's vote at once. A vote
 * stays pending until the server takes it (PollVoteCallback); pending votes are kept in a file of
 * the session (read on load, written on stop) and sent on start.
 */
public final class PollVoteStore extends KeyValueStore<PollVote> {
    /** The votes by poll id (the store's entries). */
    public final Map<String, PollVote> votes = this.entries;
    private final Set<String> pendingPollIds = new HashSet<>();
    private final List<StoreListener> listeners = new ArrayList<>();

    PollVoteStore(UserSession userSession) {
        super(userSession);
    }

    public static PollVoteStore getInstance(UserSession session) {
        return StoreRegistry.forSession(session).pollVoteStore;
    }

    /** The option the viewer picked on the poll (0 or 1), or null when the viewer has not voted. */
    public Integer getVote(Poll poll) {
        PollVote vote = this.votes.get(poll.id);
        return vote != null ? Integer.valueOf(vote.viewerVote) : null;
    }

    /** The viewer's new vote: kept as the poll's vote and pending until the server takes it, sent at once. */
    public void vote(PollVote vote) {
        put(vote.pollId, vote);
        synchronized (this.pendingPollIds) {
            this.pendingPollIds.add(vote.pollId);
        }
        start();
    }

    /** The vote no longer waits for the server; it stays the viewer's vote. */
    public void removePendingVote(PollVote vote) {
        synchronized (this.pendingPollIds) {
            this.pendingPollIds.remove(vote.pollId);
        }
    }

    private List<PollVote> getPendingVotes() {
        List<PollVote> pending = new ArrayList<>();
        synchronized (this.pendingPollIds) {
            for (String pollId : this.pendingPollIds) {
                PollVote vote = this.votes.get(pollId);
                if (vote != null) {
                    pending.add(vote);
                }
            }
        }
        return pending;
    }

    private File getFile() {
        return new File(this.appContext.getFilesDir(), "pending_reel_poll_votes_" + this.userSession.userId + ".json");
    }

    @Override
    void load() {
        File file = getFile();
        if (!file.exists()) {
            return;
        }
        try (JsonParser parser = JsonFactories.factory.createParser(file)) {
            parser.nextToken();
            PendingReelPollVotes pending = PendingReelPollVotesParser.parseFromJson(parser);
            if (pending != null && pending.votes != null) {
                for (PollVote vote : pending.votes) {
                    if (vote != null && vote.pollId != null && !this.votes.containsKey(vote.pollId)) {
                        this.votes.put(vote.pollId, vote);
                        synchronized (this.pendingPollIds) {
                            this.pendingPollIds.add(vote.pollId);
                        }
                    }
                }
            }
        } catch (IOException e) {
            file.delete();
        }
    }

    /** Sends every pending vote; PollVoteCallback ends its wait. */
    @Override
    void start() {
        for (PollVote vote : getPendingVotes()) {
            ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(this.userSession);
            request.method = HttpMethod.POST;
            request.path = "media/" + vote.mediaId + "/" + vote.pollId + "/story_poll_vote/";
            request.params.add("vote", String.valueOf(vote.viewerVote));
            if (vote.radioType != null) {
                request.params.add("radio_type", vote.radioType);
            }
            request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
            request.signed = true;
            ApiRequest<ActivityFeedResponse> built = request.build();
            built.callback = new PollVoteCallback(this.userSession, vote);
            AnalyticsPoster.schedule(built, BackgroundExecutors.get());
        }
    }

    /** Writes the pending votes to the session's file, as PendingReelPollVotesParser reads them. */
    @Override
    void stop() {
        if (this.appContext == null) {
            return;
        }
        File file = getFile();
        List<PollVote> pending = getPendingVotes();
        if (pending.isEmpty()) {
            file.delete();
            return;
        }
        try (FileWriter writer = new FileWriter(file)) {
            JsonGenerator g = JsonFactories.factory.createGenerator(writer);
            g.writeStartObject();
            g.writeArrayFieldStart("pending_reel_poll_votes");
            for (PollVote vote : pending) {
                g.writeStartObject();
                g.writeNumberField("creation_time", vote.creationTime);
                g.writeStringField("media_id", vote.mediaId);
                g.writeStringField("poll_id", vote.pollId);
                g.writeNumberField("viewer_vote", vote.viewerVote);
                if (vote.radioType != null) {
                    g.writeStringField("radio_type", vote.radioType);
                }
                g.writeEndObject();
            }
            g.writeEndArray();
            g.writeEndObject();
            g.close();
        } catch (IOException e) {
            file.delete();
        }
    }

    @Override
    void register(StoreListener storeListener) {
        this.listeners.add(storeListener);
    }
}
