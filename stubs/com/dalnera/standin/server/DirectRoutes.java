// Stand-in for the app's API server (the real service cannot be had): the paths of direct messages.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;
import com.dalnera.standin.server.StandInState.Account;
import com.dalnera.standin.server.StandInState.DirectThread;
import com.dalnera.standin.server.StandInState.Media;
import com.dalnera.standin.server.StandInState.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dalnera.standin.server.StandInServer.map;

/** The API paths of direct messages beyond the inbox and text sends (thread actions, media sends, presence, calls), answered from the StandInState. */
final class DirectRoutes implements ApiRoutes.Area {
    private static final int PAGE = 12;
    private static final Pattern URL = Pattern.compile("(https?://)?[\\w-]+(\\.[\\w-]+)+(/\\S*)?");
    /** The kinds that share something that exists already (a post, a story, a profile): answered with the list of threads sent to. */
    private static final Set<String> SHARES = Set.of("media_share", "reel_share", "story_share", "profile", "hashtag", "location", "product_share",
            "live_viewer_invite");
    private final ApiRoutes api;

    DirectRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        String[] m;
        if (c.match("direct_v2/inbox") != null || c.match("direct_v2/pending_inbox") != null) {
            return inbox(c, c.match("direct_v2/pending_inbox") != null);
        } else if ((m = c.match("direct_v2/threads/broadcast/*")) != null && !m[3].equals("text")) {
            return broadcast(c, m[3]);
        } else if ((m = c.match("direct_v2/threads/*/items/*/*")) != null) {
            DirectThread t = thread(c, m[2]);
            Message item = t == null ? null : message(t, m[4]);
            if (item == null) {
                return Reply.fail(404, "Item not found");
            }
            if (m[5].equals("seen")) {
                this.api.state.markSeen(t, c.viewer, item);
                return Reply.ok("action", "item_seen", "payload", map("count", 0, "timestamp", Long.toString(item.timestamp)));
            } else if (m[5].equals("flag")) {
                // The report page of a message: a plain page whose form reports it.
                if (c.method.equals("POST")) {
                    this.api.state.reports.add(c.viewer.pk + " reported message " + item.itemId + " of " + item.sender.pk);
                    return page("Thanks for reporting this message.");
                }
                return page("<form method=\"post\"><p>Why are you reporting this message?</p><button>It's inappropriate</button></form>");
            } else if (m[5].equals("delete") && item.sender == c.viewer) {
                // Unsend: only the sender takes its message back.
                t.items.remove(item);
                return Reply.ok();
            }
            return m[5].equals("delete") ? Reply.fail(400, "Only the sender can unsend a message") : null;
        } else if ((m = c.match("direct_v2/threads/*/*")) != null && !m[2].equals("broadcast")) {
            List<DirectThread> threads = new ArrayList<>();
            String action = m[3];
            if (m[2].matches("approve_all|decline_all|approve_multiple|decline_multiple")) {
                // The requests in bulk: all of the viewer's, or those named.
                action = m[2].substring(0, m[2].indexOf('_'));
                List<String> named = ApiRoutes.quoted(c.params.get("thread_ids"));
                for (DirectThread t : this.api.state.threads) {
                    if (t.users.contains(this.api.viewer(c)) && t.pending.contains(c.viewer.pk) && (m[2].endsWith("_all") || named.contains(t.id))) {
                        threads.add(t);
                    }
                }
            } else if (thread(c, m[2]) != null) {
                threads.add(thread(c, m[2]));
            } else {
                return Reply.fail(404, "Thread not found");
            }
            for (DirectThread t : threads) {
                Reply reply = threadAction(c, t, action);
                if (reply == null || threads.size() == 1) {
                    return reply;
                }
            }
            return Reply.ok();
        } else if ((m = c.match("direct_v2/threads/*")) != null && !m[2].equals("broadcast")) {
            DirectThread t = thread(c, m[2]);
            if (t == null) {
                return Reply.fail(404, "Thread not found");
            }
            long cursor = c.params.get("cursor") == null ? Long.MAX_VALUE : Long.parseLong(c.params.get("cursor"));
            return Reply.ok("thread", thread(t, c.viewer, cursor, Integer.parseInt(c.params.getOrDefault("limit", "20"))));
        } else if ((m = c.match("direct_v2/visual_threads/*/item_seen")) != null) {
            // The viewer opened visual messages of another member: the sender sees them opened.
            DirectThread t = thread(c, m[2]);
            if (t == null) {
                return Reply.fail(404, "Thread not found");
            }
            // The ids come as a list of numbers: [1,2].
            for (String id : c.params.getOrDefault("item_ids", "").replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                Message item = id.isEmpty() ? null : message(t, id);
                if (item == null || !item.itemType.equals("expiring_media")) {
                    return Reply.fail(404, "Visual item " + id + " not found");
                }
                if (item.sender != c.viewer) {
                    visualEvent(item, c.viewer, "raven_opened");
                }
            }
            return Reply.ok();
        } else if ((m = c.match("direct_v2/visual_threads/*/items/*/screenshot")) != null) {
            // A screenshot taken while the viewer watched another member's visual message is told to its sender.
            DirectThread t = thread(c, m[2]);
            Message item = t == null ? null : message(t, m[4]);
            if (item == null || !item.itemType.equals("expiring_media")) {
                return Reply.fail(404, "Visual item not found");
            }
            if (item.sender != c.viewer) {
                visualEvent(item, c.viewer, "raven_screenshot");
            }
            return Reply.ok();
        } else if (c.match("direct_v2/get_presence") != null) {
            // Those whom the viewer writes with are active while they hold a realtime connection.
            Account viewer = this.api.viewer(c);
            Map<String, Object> presence = map();
            for (DirectThread t : this.api.state.threads) {
                for (Account a : t.users) {
                    if (a != viewer && t.users.contains(viewer)) {
                        presence.put(a.pk, map("is_active", this.api.state.online.contains(a.pk), "last_activity_at_ms", 0));
                    }
                }
            }
            return Reply.ok("user_presence", presence);
        } else if (c.match("direct_v2/share_targets") != null || c.match("direct_v2/ranked_recipients") != null) {
            return recipients(c);
        } else if (c.match("video_call/join") != null || (m = c.match("video_call/*/join")) != null || (m = c.match("video_call/*/*")) != null) {
            return call(c, m);
        } else if ((m = c.match("users/*/flag")) != null) {
            // The report page of an account: the report is kept, the page says so (the app's own report is answered as the API's).
            Account reported = this.api.account(m[1]);
            this.api.state.reports.add(this.api.viewer(c).pk + " reported " + reported.pk + " for reason " + c.params.get("reason"));
            return c.method.equals("POST") ? Reply.ok() : new Reply(200, ("<html><body>Thanks: " + reported.username + " was reported.</body></html>").getBytes("UTF-8"));
        }
        return null;
    }

    /** The viewer's threads of the inbox (approved, not hidden) or of its message requests, the latest first. */
    private Reply inbox(Call c, boolean requests) {
        Account viewer = this.api.viewer(c);
        long cursor = c.params.get("cursor") == null ? Long.MAX_VALUE : Long.parseLong(c.params.get("cursor"));
        int limit = Integer.parseInt(c.params.getOrDefault("thread_message_limit", "10"));
        List<DirectThread> mine = new ArrayList<>();
        int pending = 0;
        for (DirectThread t : this.api.state.threads) {
            if (t.users.contains(viewer) && !t.hidden.contains(viewer.pk)) {
                pending += t.pending.contains(viewer.pk) ? 1 : 0;
                if (t.pending.contains(viewer.pk) == requests && t.lastActivity() < cursor) {
                    mine.add(t);
                }
            }
        }
        mine.sort(Comparator.comparingLong(DirectThread::lastActivity).reversed());
        List<Object> threads = new ArrayList<>();
        for (DirectThread t : mine.subList(0, Math.min(PAGE, mine.size()))) {
            threads.add(thread(t, viewer, Long.MAX_VALUE, limit));
        }
        boolean older = mine.size() > PAGE;
        return Reply.ok("inbox", map("threads", threads, "has_older", older,
                "oldest_cursor", older ? Long.toString(mine.get(PAGE - 1).lastActivity()) : null), "pending_requests_total", pending);
    }

    /** A thread of the viewer's, or null. */
    private DirectThread thread(Call c, String id) {
        DirectThread t = this.api.state.threadById(id);
        return t != null && t.users.contains(this.api.viewer(c)) ? t : null;
    }

    private static Message message(DirectThread t, String itemId) {
        for (Message item : t.items) {
            if (item.itemId.equals(itemId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The thread as ApiRoutes gives it, with each message's own kind and content, its likes, and
     * the viewer's own settings of the thread (muted, starred, a request still to approve).
     */
    Map<String, Object> thread(DirectThread t, Account viewer, long cursor, int limit) {
        Map<String, Object> json = this.api.directThread(t, viewer, cursor, limit);
        List<Object> visual = new ArrayList<>();
        for (Object o : (List<?>) json.get("items")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> item = (Map<String, Object>) o;
            Message message = message(t, (String) item.get("item_id"));
            item.put("item_type", message.itemType);
            if (message.content != null) {
                item.remove("text");
                // A visual (expiring) message carries its media and who has seen it as visual_media.
                item.put(message.itemType.equals("expiring_media") ? "visual_media" : message.itemType, message.content);
            }
            if (message.itemType.equals("expiring_media")) {
                visual.add(item);
            }
            List<Object> likes = new ArrayList<>();
            for (String pk : message.likers) {
                likes.add(map("sender_id", pk, "timestamp", message.timestamp));
            }
            item.put("reactions", map("likes", likes, "likes_count", likes.size()));
            if (message.itemType.equals("profile") || message.itemType.equals("location")) {
                item.put("preview_medias", previews(message, viewer));
            }
        }
        List<Object> left = new ArrayList<>();
        for (Account a : t.left) {
            left.add(this.api.user(a, viewer));
        }
        json.put("left_users", left);
        // The page's visual messages, oldest first, as the viewer of visual messages steps through them.
        Collections.reverse(visual);
        json.put("visual_messages", map("items", visual, "has_older", false, "visual_message_count", visual.size()));
        json.put("muted", t.muted.contains(viewer.pk));
        json.put("thread_label", t.starred.contains(viewer.pk) ? 1 : 0);
        json.put("pending", t.pending.contains(viewer.pk));
        // The video call started in the thread while it goes on (until its last member leaves).
        for (Message item : t.items) {
            Object call = item.itemType.equals("video_call_event") ? ((Map<?, ?>) item.content).get("vc_id") : null;
            if (call != null && this.api.state.calls.containsKey(call)) {
                json.put("video_call_id", call);
                json.put("video_call_server_info", "call_" + call);
            }
        }
        return json;
    }

    /** A member (other than its sender) opened or took a screenshot of a visual message: kept in who has seen it and its sender's summary. */
    @SuppressWarnings("unchecked")
    private static void visualEvent(Message item, Account member, String event) {
        Map<String, Object> visual = (Map<String, Object>) item.content;
        // A new list in its place, not a change of the one that a reply may be writing out.
        List<Object> seen = new ArrayList<>((List<Object>) visual.get("seen_user_ids"));
        if (!seen.contains(member.pk)) {
            seen.add(member.pk);
        }
        visual.put("seen_user_ids", seen);
        visual.put("expiring_media_action_summary", map("type", event, "timestamp", System.currentTimeMillis() * 1000, "count", seen.size()));
    }

    /** The newest posts (six at most) of a shared profile or place that the viewer may see, which its row shows. */
    private List<Object> previews(Message message, Account viewer) {
        List<Object> previews = new ArrayList<>();
        Object pk = ((Map<?, ?>) message.content).get("pk");
        for (int i = this.api.state.media.size() - 1; i >= 0 && previews.size() < 6; i--) {
            Media post = this.api.state.media.get(i);
            boolean shared = message.itemType.equals("profile") ? post.owner.pk.equals(pk) : post.place != null && post.place.pk.equals(pk);
            if (shared && !post.onlyMe && this.api.state.canSee(viewer, post.owner)) {
                previews.add(this.api.media(post, viewer));
            }
        }
        return previews;
    }

    /** An action of the viewer on its thread (hide, mute, star, a request's answer, members, a link's address); null for one that is not known. */
    private Reply threadAction(Call c, DirectThread t, String action) throws IOException {
        Account v = c.viewer;
        switch (action) {
            case "hide":
                t.hidden.add(v.pk);
                return Reply.ok();
            case "mute":
                t.muted.add(v.pk);
                return Reply.ok();
            case "unmute":
                t.muted.remove(v.pk);
                return Reply.ok();
            case "label":
                t.starred.add(v.pk);
                return Reply.ok();
            case "unlabel":
                t.starred.remove(v.pk);
                return Reply.ok();
            case "approve":
                t.pending.remove(v.pk);
                return Reply.ok();
            case "link":
                // The address of a link that the member sent in the thread, which the app opens.
                for (Message item : t.items) {
                    Object link = item.itemType.equals("link") ? ((Map<?, ?>) ((Map<?, ?>) item.content).get("link_context")).get("link_url") : null;
                    if (link != null && link.equals(c.params.get("url")) && item.sender.pk.equals(c.params.get("sender_id"))) {
                        return Reply.ok("link_url", link);
                    }
                }
                return Reply.fail(404, "Link not found");
            case "decline":
                // A declined request leaves the viewer's inbox and requests.
                t.pending.remove(v.pk);
                t.hidden.add(v.pk);
                return Reply.ok();
            case "add_user":
                for (String pk : ApiRoutes.quoted(c.params.get("user_ids"))) {
                    Account added = this.api.account(pk);
                    if (!t.users.contains(added)) {
                        t.users.add(added);
                        t.left.remove(added);
                    }
                }
                return Reply.ok("thread", thread(t, v, Long.MAX_VALUE, 20));
            case "leave":
                if (t.users.size() <= 2) {
                    return Reply.fail(400, "Only a group can be left");
                }
                t.users.remove(v);
                t.left.add(v);
                return Reply.ok();
            case "add_video_call":
                // The call started in the thread: the members see it as its event, and each other member's devices ring (a push whose tap joins the call).
                this.api.state.send(t, v, "video_call_event", map("action", "video_call_started", "vc_id", c.params.get("video_call_id"),
                        "description", v.username + " started a video chat"), null);
                for (Account member : t.users) {
                    StringBuilder ring = new StringBuilder();
                    StandInServer.writeJson(ring, map("type", "video_call_incoming", "user_id", member.pk, "title", v.username,
                            "message", v.username + " started a video chat", "action_uri", "ig://video_call?id=" + c.params.get("video_call_id")
                            + "&server_data=call_" + c.params.get("video_call_id") + "&caller_id=" + v.pk));
                    for (Map.Entry<String, String> device : this.api.state.pushDevices.entrySet()) {
                        if (member != v && member.pk.equals(device.getValue())) {
                            this.api.state.pushes.add(Map.of("device_token", device.getKey(), "data", ring.toString()));
                        }
                    }
                }
                return Reply.ok("thread", thread(t, v, Long.MAX_VALUE, 20));
            default:
                return null;
        }
    }

    /**
     * An item sent to the threads named, or to the thread of the viewer and each recipient list
     * (made if new): a link, a like (heart), a reaction to an item, an uploaded photo or video, or
     * a share of a post, a story, a profile, a place, a hashtag or a product.
     */
    private Reply broadcast(Call c, String kind) throws IOException {
        Account viewer = this.api.viewer(c);
        List<DirectThread> to = new ArrayList<>();
        for (String id : ApiRoutes.quoted(c.params.get("thread_ids"))) {
            DirectThread t = thread(c, id);
            if (t == null) {
                return Reply.fail(404, "Thread not found");
            }
            to.add(t);
        }
        String recipients = c.params.getOrDefault("recipient_users", "");
        Matcher list = Pattern.compile("\\[([^\\[\\]]*)\\]").matcher(recipients);
        while (list.find()) {
            Set<Account> members = new LinkedHashSet<>(List.of(viewer));
            for (String pk : ApiRoutes.quoted(list.group(1))) {
                members.add(this.api.account(pk));
            }
            if (members.size() < 2) {
                return Reply.fail(400, "No recipients");
            }
            to.add(this.api.state.thread(members));
        }
        if (to.isEmpty()) {
            return Reply.fail(400, "No recipients");
        }
        String type = kind;
        Object content;
        String text = c.params.get("text");
        switch (kind) {
            case "link":
                text = c.params.getOrDefault("link_text", "");
                Matcher url = URL.matcher(text);
                if (!url.find()) {
                    return Reply.fail(400, "No link in the text");
                }
                String link = url.group().startsWith("http") ? url.group() : "http://" + url.group();
                content = map("text", text, "link_context", map("link_url", link, "link_title", link, "link_summary", ""));
                break;
            case "like":
                content = "\u2764\ufe0f";
                break;
            case "reaction": {
                // A like (heart) on an item of the thread, or its undoing.
                Message item = message(to.get(0), c.params.getOrDefault("item_id", ""));
                if (item == null) {
                    return Reply.fail(404, "Item not found");
                }
                if ("deleted".equals(c.params.get("reaction_status"))) {
                    item.likers.remove(viewer.pk);
                } else {
                    item.likers.add(viewer.pk);
                }
                return Reply.ok("payload", map("thread_id", to.get(0).id, "item_id", item.itemId, "client_context", c.params.get("client_context"),
                        "timestamp", item.timestamp));
            }
            case "upload_photo":
            case "upload_video":
            case "configure_photo":
            case "configure_video": {
                // A photo or video: sent with the request, or uploaded before under upload_id.
                boolean video = kind.endsWith("video");
                String uploadId = c.params.get("upload_id");
                byte[] file = c.files.get(video ? "video" : "photo");
                if (file != null) {
                    uploadId = this.api.state.newId();
                    this.api.state.uploads.put(uploadId, file);
                } else if (uploadId == null || !this.api.state.uploads.containsKey(uploadId)) {
                    return Reply.fail(400, "Upload " + uploadId + " not found");
                }
                String address = this.api.server.photoUrl(uploadId);
                type = "media";
                Map<String, Object> media = map("id", uploadId, "media_type", video ? 2 : 1, "original_width", 1080, "original_height", 1080,
                        "image_versions2", map("candidates", List.of(map("url", address, "width", 1080, "height", 1080))));
                if (video) {
                    media.put("video_versions", List.of(map("url", this.api.server.getBaseUrl() + "media_files/" + uploadId + ".mp4", "width", 1080, "height", 1080, "type", 101)));
                }
                content = media;
                break;
            }
            case "media_share": {
                Media post = this.api.state.mediaById(c.params.getOrDefault("media_id", ""));
                if (post == null || !this.api.state.canSee(viewer, post.owner)) {
                    return Reply.fail(400, "Media not found or unavailable");
                }
                content = this.api.media(post, viewer);
                break;
            }
            case "reel_share":
            case "story_share": {
                Media story = null;
                for (Media item : this.api.state.stories) {
                    story = item.id().equals(c.params.get("media_id")) || Long.toString(item.pk).equals(c.params.get("media_id")) ? item : story;
                }
                if (story == null || !this.api.state.canSee(viewer, story.owner)) {
                    return Reply.fail(400, "Story not found or unavailable");
                }
                content = map("media", this.api.media(story, viewer), "text", text == null ? "" : text, "type", "reply",
                        "reel_owner_id", story.owner.pk);
                type = "reel_share";
                break;
            }
            case "profile":
                content = this.api.user(this.api.account(c.params.getOrDefault("profile_user_id", "")), viewer);
                break;
            case "location":
                content = null;
                for (StandInState.Place place : this.api.state.places) {
                    content = place.pk.equals(c.params.get("venue_id")) ? ApiRoutes.place(place) : content;
                }
                if (content == null) {
                    return Reply.fail(400, "Location not found");
                }
                break;
            case "hashtag":
                content = this.api.hashtag(c.params.getOrDefault("hashtag", "").replaceFirst("^#", "").toLowerCase(Locale.ROOT), viewer);
                break;
            case "product_share": {
                // A product tagged on a post that the viewer can see, with that post.
                content = null;
                for (Media post : this.api.state.media) {
                    for (StandInState.Product product : post.products) {
                        if (product.id.equals(c.params.get("product_id")) && this.api.state.canSee(viewer, post.owner)) {
                            content = map("product", this.api.product(product, post.owner), "media", this.api.media(post, viewer));
                        }
                    }
                }
                if (content == null) {
                    return Reply.fail(400, "Product not found or unavailable");
                }
                break;
            }
            case "live_viewer_invite": {
                // A broadcast on the air that the viewer can see, to watch.
                StandInState.Broadcast live = null;
                for (StandInState.Broadcast b : this.api.state.broadcasts) {
                    live = b.id.equals(c.params.get("broadcast_id")) && b.status.equals("active") && this.api.state.canSee(viewer, b.owner) ? b : live;
                }
                if (live == null) {
                    return Reply.fail(400, "Broadcast not found or over");
                }
                content = map("broadcast", new LiveRoutes(this.api).broadcast(live, viewer), "text", text == null ? "" : text);
                break;
            }
            default:
                return null;
        }
        List<Object> sent = new ArrayList<>();
        Message last = null;
        String viewMode = type.equals("media") ? c.params.get("view_mode") : null;
        for (DirectThread t : to) {
            // A photo or video with a view mode goes as a visual message, seen as often as its mode lets.
            last = viewMode != null ? this.api.state.sendVisual(t, viewer, content, viewMode, c.params.get("client_context"))
                    : this.api.state.send(t, viewer, type, content, c.params.get("client_context"));
            sent.add(map("thread_id", t.id, "item_id", last.itemId, "client_context", last.clientContext, "timestamp", last.timestamp));
            if (SHARES.contains(kind) && text != null && !text.trim().isEmpty()) {
                // The share's note follows it as a text of its own.
                this.api.state.send(t, viewer, text, null);
            }
        }
        return SHARES.contains(kind) ? Reply.ok("payload", sent) : Reply.ok("payload", sent.get(sent.size() - 1));
    }

    /** The threads and people that the viewer can send to, those whose names hold the query; threads first. */
    private Reply recipients(Call c) {
        Account viewer = this.api.viewer(c);
        String q = c.params.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        Set<Account> inThreads = new LinkedHashSet<>();
        for (DirectThread t : this.api.state.threads) {
            StringBuilder names = new StringBuilder();
            for (Account a : t.users) {
                names.append(a == viewer ? "" : a.username + " " + a.fullName + " ");
            }
            if (t.users.contains(viewer) && !t.hidden.contains(viewer.pk) && names.toString().toLowerCase(Locale.ROOT).contains(q)) {
                found.add(map("thread", thread(t, viewer, Long.MAX_VALUE, 1)));
                inThreads.addAll(t.users.size() == 2 ? t.users : List.of());
            }
        }
        for (Account a : ApiRoutes.ranked(this.api.state.accounts.values(), q, a -> a.username + " " + a.fullName)) {
            if (a != viewer && !inThreads.contains(a) && !a.blocked.contains(viewer.pk) && !viewer.blocked.contains(a.pk)) {
                found.add(map("user", this.api.user(a, viewer)));
            }
        }
        return Reply.ok(c.match("direct_v2/share_targets") != null ? "share_targets" : "ranked_recipients", found, "expires", 3600, "filtered", !q.isEmpty());
    }

    private static Reply page(String body) throws IOException {
        return new Reply(200, ("<html><body>" + body + "</body></html>").getBytes("UTF-8"));
    }

    /**
     * A video call: started (video_call/join/), joined by its id, and its other steps (confirm,
     * leave, ...) for its members; it ends when its last member leaves.
     */
    private Reply call(Call c, String[] m) {
        Account viewer = this.api.viewer(c);
        String id = m == null ? this.api.state.newId() : m[1];
        if (m != null && !this.api.state.calls.containsKey(id)) {
            return Reply.fail(404, "Video call not found");
        }
        Set<String> members = this.api.state.calls.computeIfAbsent(id, k -> new LinkedHashSet<>());
        if (m != null && m[2].equals("leave")) {
            members.remove(viewer.pk);
            if (members.isEmpty()) {
                this.api.state.calls.remove(id);
            }
        } else if (m == null || m[2].equals("join")) {
            members.add(viewer.pk);
        }
        // The stand-in media server takes every kind of media offered (WebRTC is a stand-in: no media flow).
        return Reply.ok("video_call_id", id, "sdp_response", c.params.getOrDefault("sdp_offer", ""), "encoded_server_data_info", "call_" + id,
                "participants", new ArrayList<>(members));
    }
}
