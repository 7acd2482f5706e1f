// Stand-in for the app's API server (the real service cannot be had): the paths of live video.
package com.dalnera.standin.server;

import static com.dalnera.standin.server.StandInServer.map;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;
import com.dalnera.standin.server.StandInState.Account;
import com.dalnera.standin.server.StandInState.Broadcast;
import com.dalnera.standin.server.StandInState.Comment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The API paths of live video (broadcasts, their comments, likes, waves, viewers, guests and
 * replays), answered from the StandInState: an account creates its broadcast, starts and ends it;
 * whoever may see the owner's posts watches it (info, heartbeats and comment polls count them as
 * viewers, until their polls stop),
 * comments on it (unless the owner turned commenting off), likes it, waves, asks to join, and is
 * invited onto it. An ended broadcast is its replay: its comments and likes at their offsets. The
 * stories tray carries the running broadcasts of the viewer's follows.
 */
final class LiveRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;

    LiveRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        if (c.match("live/create") != null) {
            // The viewer's new broadcast; the stream goes to its upload address.
            Broadcast b = this.api.state.createBroadcast(this.api.viewer(c));
            int width = Integer.parseInt(c.params.getOrDefault("preview_width", "720"));
            int height = Integer.parseInt(c.params.getOrDefault("preview_height", "1280"));
            return Reply.ok("broadcast_id", b.id, "upload_url", this.api.server.getBaseUrl() + "rtmp/" + b.id, "max_time_in_seconds", 3600,
                    "elapsed_time_in_seconds", 0, "width", width, "height", height, "video_bitrate", 1000000, "audio_bitrate", 64000, "fps", 30,
                    "broadcast", broadcast(b, c.viewer));
        }
        if (c.match("live/get_live_status") != null) {
            // The viewer's own broadcast on the air, if any.
            Account viewer = this.api.viewer(c);
            for (Broadcast b : this.api.state.broadcasts) {
                if (b.owner == viewer && b.status.equals("active")) {
                    return Reply.ok("broadcast", broadcast(b, viewer));
                }
            }
            return Reply.ok("broadcast", null);
        }
        if (c.match("discover/top_live") != null) {
            // The broadcasts on the air that the viewer may watch, the most watched first.
            List<Broadcast> live = new ArrayList<>();
            for (Broadcast b : this.api.state.broadcasts) {
                if (b.status.equals("active") && this.api.state.canSee(this.api.viewer(c), b.owner)) {
                    live.add(b);
                }
            }
            live.sort((x, y) -> y.viewers.size() - x.viewers.size());
            List<Object> items = new ArrayList<>();
            for (Broadcast b : live) {
                items.add(broadcast(b, c.viewer));
            }
            return Reply.ok("broadcasts", items, "post_live_broadcasts", new ArrayList<>(), "more_available", false);
        }
        String[] flagged = c.match("media/*/flag_media");
        for (Broadcast each : flagged == null ? new ArrayList<Broadcast>() : this.api.state.broadcasts) {
            if ((each.id + "_" + each.owner.pk).equals(flagged[1])) {
                // A watcher's report of a live video, with its reason and the reel it was in.
                this.api.state.reports.add(this.api.viewer(c).pk + " reported broadcast " + each.id + " in " + c.params.get("reel_id")
                        + " for reason " + c.params.get("reason_id"));
                return Reply.ok();
            }
        }
        if (c.match("discover/top_live_status") != null) {
            // The grid's poll: the status of each broadcast it names ("broadcast_ids", a JSON list) that the server holds.
            List<Object> items = new ArrayList<>();
            for (String id : ApiRoutes.quoted(c.params.get("broadcast_ids"))) {
                Broadcast b = this.api.state.broadcastById(id);
                if (b != null) {
                    items.add(map("id", b.id, "broadcast_status", b.status, "has_reduced_visibility", false));
                }
            }
            return Reply.ok("broadcast_status_items", items);
        }
        String[] m = c.segments.length >= 3 && c.segments[0].equals("live") ? c.segments : null;
        Broadcast b = m == null ? null : this.api.state.broadcastById(m[1]);
        if (b == null) {
            return m == null ? null : Reply.fail(404, "Broadcast not found");
        }
        Account viewer = this.api.viewer(c);
        if (!this.api.state.canSee(viewer, b.owner)) {
            return Reply.fail(400, "Broadcast not found or unavailable");
        }
        String action = String.join("/", java.util.Arrays.copyOfRange(m, 2, m.length));
        if (m.length == 5 && m[2].equals("comment") && m[4].equals("flag")) {
            // A viewer's report of one of the broadcast's comments: kept on the comment.
            for (Comment each : b.comments) {
                if (each.pk.equals(m[3])) {
                    each.reporters.add(viewer.pk);
                    return Reply.ok();
                }
            }
            return Reply.fail(404, "Comment not found");
        }
        boolean owner = viewer == b.owner;
        boolean live = b.status.equals("active");
        switch (action) {
            case "start":
                if (!owner || !b.status.equals("preparing")) {
                    return Reply.fail(400, "The broadcast can't be started");
                }
                this.api.state.startBroadcast(b);
                return Reply.ok("media_id", b.id + "_" + b.owner.pk);
            case "end_broadcast":
                if (!owner) {
                    return Reply.fail(400, "Not the owner of the broadcast");
                }
                b.status = "stopped";
                b.viewers.clear();
                return Reply.ok();
            case "add_to_post_live":
                // The owner shares the ended broadcast's replay: it is kept in her story.
                if (!owner || live) {
                    return Reply.fail(400, "The replay can't be shared");
                }
                b.postLive = true;
                return Reply.ok();
            case "info":
                if (!owner && live) {
                    this.api.state.watch(b, viewer);
                }
                Map<String, Object> info = broadcast(b, viewer);
                info.put("status", "ok");
                return new Reply(200, info);
            case "heartbeat_and_get_viewer_count":
                if (!owner && live) {
                    this.api.state.watch(b, viewer);
                } else if (live) {
                    this.api.state.dropIdleViewers(b);
                }
                return Reply.ok("viewer_count", b.viewers.size(), "total_unique_viewer_count", b.viewers.size(), "broadcast_status", b.status,
                        "is_muted", b.commentsMuted);
            case "get_viewer_list":
                // On the air: who watches now; once ended: everyone who watched it.
                Set<String> watchers = new java.util.LinkedHashSet<>(b.viewers);
                for (Comment join : live ? new ArrayList<Comment>() : b.joins) {
                    watchers.add(join.author.pk);
                }
                return Reply.ok("users", users(b, watchers, viewer), "total_count", watchers.size());
            case "get_join_requests":
                return Reply.ok("users", owner ? users(b, b.joinRequests, viewer) : new ArrayList<>());
            case "request_to_join":
                if (owner || !live) {
                    return Reply.fail(400, "You can't join this live video");
                }
                b.joinRequests.add(viewer.pk);
                return Reply.ok();
            case "cancel_request_to_join":
                b.joinRequests.remove(viewer.pk);
                return Reply.ok();
            case "enable_request_to_join":
            case "disable_request_to_join":
                // The owner opens or closes requests to join; closing drops the open ones.
                if (!owner) {
                    return Reply.fail(400, "Not the owner of the broadcast");
                }
                if (action.startsWith("disable")) {
                    b.joinRequests.clear();
                }
                return Reply.ok();
            case "livewith/invite":
                Account invitee = this.api.account(c.params.getOrDefault("invitee_id", ""));
                if (!owner || !live || !b.viewers.contains(invitee.pk)) {
                    return Reply.fail(400, "Only a viewer of your live video can be invited");
                }
                return Reply.ok("invite_id", this.api.state.invite(b, invitee));
            case "livewith/cancel_invite":
                // The owner withdraws an invite, or takes her guest off; the app names the invitee by pk or by username.
                String named = c.params.getOrDefault("invitee_id", "");
                Account withdrawn = this.api.state.accounts.containsKey(named) ? this.api.state.accounts.get(named) : this.api.state.byUsername(named);
                if (!owner || withdrawn == null) {
                    return Reply.fail(400, "Not an invite of your live video");
                }
                this.api.state.cancelInvite(b, withdrawn);
                return Reply.ok();
            case "livewith/join":
                // The invitee accepts: a guest on the broadcast while it is on the air.
                if (!live || !this.api.state.joinAsGuest(b, viewer)) {
                    return Reply.fail(400, "The invite is no longer open");
                }
                return Reply.ok();
            case "mute_comment":
            case "unmute_comment":
                if (!owner) {
                    return Reply.fail(400, "Not the owner of the broadcast");
                }
                b.commentsMuted = action.equals("mute_comment");
                return Reply.ok("comment_muted", b.commentsMuted ? 1 : 0);
            case "comment":
                String text = c.params.getOrDefault("comment_text", "").trim();
                if (!live || (b.commentsMuted && !owner) || text.isEmpty()) {
                    return Reply.fail(400, text.isEmpty() ? "Comment is empty" : "Comments are turned off for this live video");
                }
                return Reply.ok("comment", comment(b, this.api.state.comment(b, viewer, text), viewer));
            case "get_comment":
                // The comments from the second of the last one the app has, which may hold more than that one (and, to the owner,
                // the viewers who joined; to a viewer, its own join row once the owner waved at it, at the wave's time), and
                // whether commenting is off. A viewer's poll is its presence: one whose polls stop leaves the viewers. The
                // comments new to it (after its second) keep it a viewer while its app shows them before it polls again.
                long after = Long.parseLong(c.params.getOrDefault("last_comment_ts", "0"));
                if (!owner && live) {
                    this.api.state.watch(b, viewer);
                    this.api.state.handed(b, viewer, b.comments.stream().filter(each -> each.createdAt > after).count());
                }
                List<Object> comments = new ArrayList<>();
                for (Comment each : b.comments) {
                    if (each.createdAt >= after) {
                        comments.add(comment(b, each, viewer));
                    }
                }
                List<Object> joins = new ArrayList<>();
                for (Comment each : b.joins) {
                    if (owner && each.createdAt >= after) {
                        joins.add(comment(b, each, viewer));
                    }
                    for (String[] wave : owner || each.author != viewer ? new ArrayList<String[]>() : b.waves) {
                        if (wave[1].equals(viewer.pk) && Long.parseLong(wave[2]) >= after) {
                            Map<String, Object> waved = comment(b, each, viewer);
                            waved.put("created_at", Long.parseLong(wave[2]));
                            joins.add(waved);
                        }
                    }
                }
                return Reply.ok("comments", comments, "system_comments", joins, "comment_count", b.comments.size(),
                        "comment_muted", b.commentsMuted ? 1 : 0);
            case "like":
                if (!live) {
                    return Reply.fail(400, "The live video has ended");
                }
                int count = Math.max(1, Integer.parseInt(c.params.getOrDefault("user_like_count", "1")));
                for (int i = 0; i < count; i++) {
                    b.likes.add(new String[] {viewer.pk, Long.toString(offset(b, System.currentTimeMillis() / 1000))});
                }
                return Reply.ok("likes", b.likes.size());
            case "wave":
                if (!live) {
                    return Reply.fail(400, "The live video has ended");
                }
                this.api.state.wave(b, viewer, this.api.account(c.params.getOrDefault("viewer_id", b.owner.pk)));
                return Reply.ok();
            case "get_post_live_comments":
                // The replay's comments at their offsets, from starting_offset on.
                long from = Long.parseLong(c.params.getOrDefault("starting_offset", "0"));
                List<Object> page = new ArrayList<>();
                long last = from;
                for (Comment each : b.comments) {
                    long at = offset(b, each.createdAt);
                    if (at >= from) {
                        page.add(map("offset", at, "comment", comment(b, each, viewer)));
                        last = Math.max(last, at);
                    }
                }
                return Reply.ok("comments", page, "starting_offset", from, "ending_offset", last, "next_fetch_offset", last + 1);
            case "get_post_live_likes":
                long start = Long.parseLong(c.params.getOrDefault("starting_offset", "0"));
                Map<String, Object> likes = new LinkedHashMap<>();
                long end = start;
                for (String[] like : b.likes) {
                    long at = Long.parseLong(like[1]);
                    if (at >= start) {
                        Map<String, Object> second = castMap(likes.computeIfAbsent(Long.toString(at), k -> map("like_count", 0, "burst_likes", 0, "likers", new ArrayList<>())));
                        second.put("like_count", (Integer) second.get("like_count") + 1);
                        ((List<Object>) second.get("likers")).add(map("user_id", like[0], "count", 1));
                        end = Math.max(end, at);
                    }
                }
                return Reply.ok("likes", likes, "starting_offset", start, "ending_offset", end, "next_fetch_offset", end + 1);
            default:
                return null;
        }
    }

    /**
     * Puts the broadcasts on the air of the viewer's follows (and the viewer's own) into a stories
     * tray answer, as its "broadcasts": the tray shows each in front of the stories; and the ended
     * ones kept as replays, as its "post_live". Any area that
     * answers feed/reels_tray itself hands its answer through here.
     */
    static void addBroadcasts(ApiRoutes api, Map<String, Object> tray, Account viewer) {
        List<Object> broadcasts = new ArrayList<>();
        for (Broadcast b : api.state.broadcasts) {
            if (b.status.equals("active") && (b.owner == viewer || viewer.following.contains(b.owner.pk))) {
                broadcasts.add(new LiveRoutes(api).broadcast(b, viewer));
            }
        }
        tray.put("broadcasts", broadcasts);
        // The ended broadcasts kept as replays, one entry of them per owner, as "post_live".
        Map<String, Map<String, Object>> replays = new LinkedHashMap<>();
        for (Broadcast b : api.state.broadcasts) {
            if (b.postLive && !b.status.equals("active") && (b.owner == viewer || viewer.following.contains(b.owner.pk))) {
                Map<String, Object> entry = replays.computeIfAbsent(b.owner.pk, pk -> map("id", "post_live:" + pk, "user", api.user(b.owner, viewer),
                        "broadcasts", new ArrayList<>(), "can_reply", false));
                ((List<Object>) entry.get("broadcasts")).add(new LiveRoutes(api).broadcast(b, viewer));
            }
        }
        tray.put("post_live", new ArrayList<>(replays.values()));
    }

    /** A broadcast as the app's broadcast parser reads it. */
    Map<String, Object> broadcast(Broadcast b, Account viewer) {
        List<Object> guests = new ArrayList<>();
        for (String pk : b.guests) {
            guests.add(this.api.user(this.api.state.accounts.get(pk), viewer));
        }
        return map("id", b.id, "media_id", b.id + "_" + b.owner.pk, "broadcast_owner", this.api.user(b.owner, viewer), "broadcast_status", b.status,
                "dash_playback_url", this.api.server.getBaseUrl() + "live/" + b.id + ".mpd", "viewer_count", b.viewers.size(),
                "published_time", b.startedAt, "cobroadcasters", guests, "comment_muted", b.commentsMuted ? 1 : 0);
    }

    private Map<String, Object> comment(Broadcast b, Comment comment, Account viewer) {
        return map("pk", comment.pk, "text", comment.text, "type", 0, "created_at", comment.createdAt, "media_id", b.id + "_" + b.owner.pk,
                "user", this.api.user(comment.author, viewer));
    }

    /** The accounts of a broadcast's list; while it has no guest, each may be invited onto it. */
    private List<Object> users(Broadcast b, Set<String> pks, Account viewer) {
        List<Object> users = new ArrayList<>();
        for (String pk : pks) {
            Map<String, Object> user = this.api.user(this.api.state.accounts.get(pk), viewer);
            user.put("live_with_eligibility", b.guests.isEmpty() ? "eligible_guest" : "ineligible_guest");
            users.add(user);
        }
        return users;
    }

    /** Seconds from the broadcast's start to the time. */
    private static long offset(Broadcast b, long at) {
        return Math.max(0, at - b.startedAt);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object body) {
        return (Map<String, Object>) body;
    }
}
