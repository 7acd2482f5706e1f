// Stand-in for the app's API server (the real service cannot be had): the paths of stories.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;
import com.dalnera.standin.server.StandInState.Account;
import com.dalnera.standin.server.StandInState.Media;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static com.dalnera.standin.server.StandInServer.map;

/** The API paths of stories (the tray's reels, a profile's story, seen, screenshots, replies, reactions, polls, viewers, archive, highlights, collections), answered from the StandInState. */
final class StoryRoutes implements ApiRoutes.Area {
    /** How long a story item stays in the tray, in seconds. */
    private static final long DAY = 86400;
    /** How many of the tray's reels come with their items, for the app to preload. */
    private static final int PREFETCH = 4;
    private final ApiRoutes api;
    private final StandInState state;

    StoryRoutes(ApiRoutes api) {
        this.api = api;
        this.state = api.state;
    }

    @Override
    public Reply route(Call c) throws IOException {
        String[] m;
        if (c.match("feed/reels_tray") != null) {
            // The viewer's reel first, then those of the accounts it follows; muted reels last. The first
            // reels carry their items.
            Account viewer = this.api.viewer(c);
            List<Object> tray = new ArrayList<>();
            List<Object> muted = new ArrayList<>();
            List<Account> owners = new ArrayList<>(List.of(viewer));
            for (Account a : this.state.accounts.values()) {
                if (a != viewer && viewer.following.contains(a.pk)) {
                    owners.add(a);
                }
            }
            for (Account owner : owners) {
                List<Media> items = live(owner);
                if (!items.isEmpty() && !owner.reelHiddenFrom.contains(viewer.pk)) {
                    Map<String, Object> reel = reel(owner.pk, owner, items, viewer);
                    (viewer.mutedReels.contains(owner.pk) ? muted : tray).add(reel);
                }
            }
            tray.addAll(muted);
            for (int i = PREFETCH; i < tray.size(); i++) {
                ((Map<?, ?>) tray.get(i)).remove("items");
            }
            Reply reply = Reply.ok("tray", tray, "prefetch_count", Math.min(PREFETCH, tray.size()), "story_ranking_token", ApiRoutes.rankToken(c));
            LiveRoutes.addBroadcasts(this.api, (Map<String, Object>) reply.body, viewer);
            return reply;
        } else if (c.match("feed/reels_media") != null) {
            // The reels of the ids asked for: an account's story or a highlight ("highlight:ID").
            Account viewer = this.api.viewer(c);
            Map<String, Object> reels = new LinkedHashMap<>();
            for (String id : c.params.getOrDefault("user_ids", "").split(",")) {
                StandInState.Highlight highlight = highlight(id);
                Account owner = highlight != null ? highlight.owner : this.state.accounts.get(id);
                if (owner != null && this.state.canSee(viewer, owner) && (highlight != null || !owner.reelHiddenFrom.contains(viewer.pk))) {
                    List<Media> items = highlight != null ? highlight.items : live(owner);
                    reels.put(id, highlight != null ? highlightReel(highlight, viewer) : reel(id, owner, items, viewer));
                }
            }
            return Reply.ok("reels", reels);
        } else if ((m = c.match("feed/user/*/story")) != null) {
            // A profile's story (the ring on its picture): the owner's reel, none where the viewer may not see it.
            return Reply.ok("reel", story(this.state.accounts.get(m[2]), this.api.viewer(c)));
        } else if (c.match("media/seen") != null) {
            // The story items the viewer saw: keys "MEDIAID_REELID" of a JSON object.
            Account viewer = this.api.viewer(c);
            String seen = c.params.getOrDefault("reels", "");
            for (Media item : this.state.stories) {
                if (seen.contains("\"" + item.id() + "_")) {
                    item.seenBy.add(viewer.pk);
                }
            }
            return Reply.ok();
        } else if (c.match("media/screenshot") != null) {
            // A screenshot the viewer took of another's story item: the item keeps who took one.
            for (Media item : this.state.stories) {
                if (item.id().equals(c.params.get("reel_media_id")) && item.owner.pk.equals(c.params.get("reel_media_owner_id"))) {
                    item.screenshotBy.add(this.api.viewer(c).pk);
                    return Reply.ok();
                }
            }
            return Reply.fail(404, "Story item not found");
        } else if ((m = c.match("friendships/mute_friend_reel/*")) != null || (m = c.match("friendships/unmute_friend_reel/*")) != null) {
            // The viewer's mute of an account's story: its reel leaves (or comes back to) the viewer's tray.
            Account owner = this.api.account(m[2]);
            if (m[1].startsWith("mute")) {
                this.api.viewer(c).mutedReels.add(owner.pk);
            } else {
                this.api.viewer(c).mutedReels.remove(owner.pk);
            }
            return Reply.ok("friendship_status", ApiRoutes.friendship(c.viewer, owner));
        } else if (c.match("archive/reel") != null) {
            // The viewer's archive of stories: one reel a day ("archiveDay:" and the day's start), the newest day first.
            Account viewer = this.api.viewer(c);
            Map<Long, List<Media>> days = new LinkedHashMap<>();
            for (Media item : this.state.stories) {
                if (item.owner == viewer) {
                    days.computeIfAbsent(item.takenAt / DAY * DAY, day -> new ArrayList<>()).add(0, item);
                }
            }
            List<Object> reels = new ArrayList<>();
            for (Map.Entry<Long, List<Media>> day : days.entrySet()) {
                reels.add(reel("archiveDay:" + day.getKey(), viewer, day.getValue(), viewer));
            }
            return Reply.ok("items", reels, "more_available", false);
        } else if ((m = c.match("media/*/delete")) != null && story(m[1]) != null) {
            // The owner's delete of a story item: it leaves the story, the archive and the highlights.
            Media item = story(m[1]);
            if (item.owner != this.api.viewer(c)) {
                return Reply.fail(400, "Not the owner of the media");
            }
            this.state.stories.remove(item);
            for (StandInState.Highlight highlight : this.state.highlights) {
                highlight.items.remove(item);
            }
            return Reply.ok("did_delete", true);
        } else if ((m = c.match("highlights/*/highlights_tray")) != null) {
            // An account's highlights, as its profile's row shows them, the newest first.
            Account viewer = this.api.viewer(c);
            Account owner = this.api.account(m[1]);
            List<Object> tray = new ArrayList<>();
            for (StandInState.Highlight highlight : this.state.highlights) {
                if (highlight.owner == owner && this.state.canSee(viewer, owner) && !highlight.items.isEmpty()) {
                    tray.add(0, highlightReel(highlight, viewer));
                }
            }
            return Reply.ok("tray", tray, "more_available", false);
        } else if ((m = c.match("highlights/*/share_url")) != null) {
            // The link of a highlight that the viewer may see: the page of its id among the highlights.
            StandInState.Highlight highlight = highlight(m[1]);
            if (highlight == null || !this.state.canSee(this.api.viewer(c), highlight.owner)) {
                return Reply.fail(404, "Highlight not found");
            }
            return Reply.ok("url", this.api.server.getBaseUrl() + "stories/highlights/" + highlight.id.substring(highlight.id.indexOf(':') + 1) + "/");
        } else if (c.match("highlights/create_reel") != null) {
            // A new highlight of the viewer, of its story items named in media_ids.
            Account viewer = this.api.viewer(c);
            String title = c.params.getOrDefault("title", "").trim();
            StandInState.Highlight highlight = new StandInState.Highlight("highlight:" + this.state.newId(), viewer, title);
            editHighlight(highlight, ids(c.params.get("media_ids")), List.of());
            if (highlight.items.isEmpty()) {
                return Reply.fail(400, "A highlight needs a story");
            }
            this.state.highlights.add(highlight);
            return Reply.ok("reel", highlightReel(highlight, viewer));
        } else if ((m = c.match("highlights/*/edit_reel")) != null || (m = c.match("highlights/*/delete_reel")) != null) {
            // The owner's change of a highlight (story items added and removed, its title) or its delete.
            StandInState.Highlight highlight = highlight(m[1]);
            Account viewer = this.api.viewer(c);
            if (highlight == null || highlight.owner != viewer) {
                return Reply.fail(404, "Highlight not found");
            }
            if (m[2].equals("delete_reel")) {
                this.state.highlights.remove(highlight);
                return Reply.ok();
            }
            if (!c.params.getOrDefault("title", "").trim().isEmpty()) {
                highlight.title = c.params.get("title").trim();
            }
            editHighlight(highlight, ids(c.params.get("added_media_ids")), ids(c.params.get("removed_media_ids")));
            return Reply.ok("reel", highlightReel(highlight, viewer));
        } else if (c.match("collections/list") != null) {
            // The viewer's saved collections, the newest first.
            Account viewer = this.api.viewer(c);
            List<Object> items = new ArrayList<>();
            for (StandInState.SavedCollection collection : this.state.collections) {
                if (collection.owner == viewer) {
                    items.add(0, collection(collection, viewer));
                }
            }
            return Reply.ok("items", items, "more_available", false, "auto_load_more_enabled", false);
        } else if (c.match("collections/create") != null) {
            // A new collection of the viewer, named, with the saved posts picked for it.
            String name = c.params.getOrDefault("name", "").trim();
            if (name.isEmpty()) {
                return Reply.fail(400, "A collection needs a name");
            }
            StandInState.SavedCollection collection = new StandInState.SavedCollection(this.state.newId(), this.api.viewer(c), name);
            edit(collection, c);
            this.state.collections.add(collection);
            return new Reply(200, collection(collection, collection.owner));
        } else if ((m = c.match("collections/*/edit")) != null || (m = c.match("collections/*/delete")) != null) {
            // The owner's change of a collection (its name, posts added and removed) or its delete.
            StandInState.SavedCollection collection = savedCollection(m[1]);
            if (collection == null || collection.owner != this.api.viewer(c)) {
                return Reply.fail(404, "Collection not found");
            }
            if (m[2].equals("delete")) {
                this.state.collections.remove(collection);
                return Reply.ok();
            }
            if (!c.params.getOrDefault("name", collection.name).trim().isEmpty()) {
                collection.name = c.params.getOrDefault("name", collection.name).trim();
            }
            edit(collection, c);
            return new Reply(200, collection(collection, collection.owner));
        } else if ((m = c.match("media/*/save")) != null && this.state.mediaById(m[1]) != null
                && (c.params.containsKey("added_collection_ids") || c.params.containsKey("removed_collection_ids"))) {
            // A save that also puts the post into the viewer's collections named, or takes it out of them ([id,...]).
            Account viewer = this.api.viewer(c);
            Media item = this.state.mediaById(m[1]);
            viewer.saved.add(item.pk);
            for (StandInState.SavedCollection collection : this.state.collections) {
                if (collection.owner == viewer && listed(c.params.get("added_collection_ids"), collection.id) && !collection.items.contains(item)) {
                    collection.items.add(0, item);
                } else if (collection.owner == viewer && listed(c.params.get("removed_collection_ids"), collection.id)) {
                    collection.items.remove(item);
                }
            }
            return Reply.ok();
        } else if ((m = c.match("feed/collection/*")) != null) {
            // A collection's posts, as a saved feed's items.
            StandInState.SavedCollection collection = savedCollection(m[2]);
            if (collection == null || collection.owner != this.api.viewer(c)) {
                return Reply.fail(404, "Collection not found");
            }
            return this.api.page(c, json -> map("media", inCollections(json, collection.owner)), collection.items::contains);
        } else if ((m = c.match("media/*/*/story_poll_vote")) != null && story(m[1]) != null && story(m[1]).poll != null) {
            // The viewer's vote on a story's poll (0 or 1): one vote a viewer, the last one kept.
            Media item = story(m[1]);
            int vote = Integer.parseInt(c.params.getOrDefault("vote", "-1"));
            if (!m[2].equals(item.pk + "1") || vote < 0 || vote >= item.poll.options.size()) {
                return Reply.fail(400, "No such poll or option");
            }
            item.poll.votes.put(this.api.viewer(c).pk, vote);
            return Reply.ok();
        } else if ((m = c.match("media/*/list_reel_media_viewer")) != null && story(m[1]) != null) {
            // Who saw the owner's story item, the latest first.
            Media item = story(m[1]);
            Account viewer = this.api.viewer(c);
            if (item.owner != viewer) {
                return Reply.fail(400, "Not the owner of the media");
            }
            List<Object> users = new ArrayList<>();
            for (String pk : item.seenBy) {
                users.add(0, this.api.user(this.state.accounts.get(pk), viewer));
            }
            return Reply.ok("users", users, "user_count", users.size(), "total_viewer_count", users.size());
        } else if ((m = c.match("media/*/flag")) != null && story(m[1]) != null) {
            // The report page of a story item: its form reports the item.
            Media item = story(m[1]);
            if (c.method.equals("POST")) {
                item.reporters.add(this.api.viewer(c).pk);
                return new Reply(200, "<html><body>Thanks for reporting this story.</body></html>".getBytes("UTF-8"));
            }
            return new Reply(200, "<html><body><form method=\"post\"><p>Why are you reporting this story?</p><button>It's inappropriate</button></form></body></html>".getBytes("UTF-8"));
        } else if (c.match("users/reel_settings") != null) {
            // The viewer's story settings: who may reply, how many its stories are hidden from, its close friends.
            Account viewer = this.api.viewer(c);
            return Reply.ok("message_prefs", viewer.reelMessagePrefs, "blocked_reels_count", viewer.reelHiddenFrom.size(),
                    "besties_count", viewer.besties.size(), "allow_story_reshare", viewer.allowStoryReshare);
        } else if (c.match("users/set_reel_settings") != null) {
            // A change of the viewer's story settings: who may reply (anyone, following or off), whether its items may be
            // shared, whether they are saved to its archive (on or off).
            Account viewer = this.api.viewer(c);
            String prefs = c.params.get("message_prefs");
            if (prefs != null && !List.of("anyone", "following", "off").contains(prefs)) {
                return Reply.fail(400, "Unknown message_prefs");
            }
            String archive = c.params.get("reel_auto_archive");
            if (archive != null && !List.of("on", "off").contains(archive)) {
                return Reply.fail(400, "Unknown reel_auto_archive");
            }
            viewer.reelAutoArchive = archive != null ? archive : viewer.reelAutoArchive;
            viewer.reelMessagePrefs = prefs != null ? prefs : viewer.reelMessagePrefs;
            viewer.allowStoryReshare = c.params.containsKey("allow_story_reshare") ? c.params.get("allow_story_reshare").equals("1") : viewer.allowStoryReshare;
            return Reply.ok();
        } else if (c.match("direct_v2/threads/broadcast/reel_share") != null) {
            // A reply to a story item: its text, or a reaction's emoji, in the direct thread of the viewer and the owner.
            Account viewer = this.api.viewer(c);
            Media item = story(c.params.get("media_id"));
            Account owner = item == null ? null : item.owner;
            // A reply to a replay (a broadcast kept post-live) goes to its broadcaster.
            for (StandInState.Broadcast b : this.state.broadcasts) {
                owner = b.postLive && b.id.equals(c.params.get("media_id")) ? b.owner : owner;
            }
            if (owner == null || owner == viewer || !this.state.canSee(viewer, owner)) {
                return Reply.fail(404, "Story not found");
            }
            String text = c.params.getOrDefault("reaction_image_url", c.params.getOrDefault("text", "")).trim();
            if (text.isEmpty()) {
                return Reply.fail(400, "Empty message");
            }
            StandInState.DirectThread thread = this.state.thread(new LinkedHashSet<>(List.of(viewer, owner)));
            StandInState.Message sent = this.state.send(thread, viewer, text, c.params.get("client_context"));
            return Reply.ok("payload", map("thread_id", thread.id, "item_id", sent.itemId, "client_context", sent.clientContext,
                    "timestamp", sent.timestamp));
        } else if (c.match("friendships/set_reel_block_status") != null) {
            // The viewer hides its story from the accounts of user_ids_to_block (or shows it again to those of
            // user_ids_to_unblock): their tray and viewer leave its reel out.
            Account viewer = this.api.viewer(c);
            for (String key : List.of("user_ids_to_block", "user_ids_to_unblock")) {
                for (String pk : c.params.getOrDefault(key, "").split(",")) {
                    if (!pk.trim().isEmpty() && this.state.accounts.get(pk.trim()) == null) {
                        return Reply.fail(404, "User not found");
                    }
                }
            }
            for (String pk : c.params.getOrDefault("user_ids_to_block", "").split(",")) {
                if (!pk.trim().isEmpty() && !pk.trim().equals(viewer.pk)) {
                    viewer.reelHiddenFrom.add(pk.trim());
                }
            }
            for (String pk : c.params.getOrDefault("user_ids_to_unblock", "").split(",")) {
                viewer.reelHiddenFrom.remove(pk.trim());
            }
            return Reply.ok();
        } else if (c.match("archive/reel/day_shells") != null) {
            // The calendar of the viewer's archive: a shell a day on which it posted stories, with the day's
            // reel id (as archive/reel names it), the count and the cover of the day's newest item.
            Account viewer = this.api.viewer(c);
            Map<Long, List<Media>> days = new LinkedHashMap<>();
            for (Media item : this.state.stories) {
                if (item.owner == viewer) {
                    days.computeIfAbsent(item.takenAt / DAY * DAY, day -> new ArrayList<>()).add(0, item);
                }
            }
            List<Object> shells = new ArrayList<>();
            for (Map.Entry<Long, List<Media>> day : days.entrySet()) {
                Media cover = day.getValue().get(0);
                shells.add(map("id", "archiveDay:" + day.getKey(), "timestamp", cover.takenAt, "media_count", day.getValue().size(),
                        "cover_image_version", map("url", this.api.server.photoUrl(cover.uploadId), "width", cover.width, "height", cover.height)));
            }
            return Reply.ok("items", shells, "more_available", false);
        }
        return null;
    }

    private StandInState.SavedCollection savedCollection(String id) {
        for (StandInState.SavedCollection collection : this.state.collections) {
            if (collection.id.equals(id)) {
                return collection;
            }
        }
        return null;
    }

    /** Adds the posts of added_media_ids (saving them too) and takes out those of removed_media_ids (JSON arrays of ids). */
    private void edit(StandInState.SavedCollection collection, Call c) {
        for (String id : ids(c.params.get("added_media_ids"))) {
            Media item = this.state.mediaById(id);
            if (item != null && !collection.items.contains(item)) {
                collection.items.add(0, item);
                collection.owner.saved.add(item.pk);
            }
        }
        for (String id : ids(c.params.get("removed_media_ids"))) {
            collection.items.remove(this.state.mediaById(id));
        }
    }

    /** Adds the owner's story items of the added ids (oldest first) and takes out those of the removed ids. */
    private void editHighlight(StandInState.Highlight highlight, List<String> added, List<String> removed) {
        for (String id : added) {
            Media item = story(id);
            if (item != null && item.owner == highlight.owner && !highlight.items.contains(item)) {
                highlight.items.add(item);
            }
        }
        highlight.items.sort((a, b) -> Long.compare(a.takenAt, b.takenAt));
        for (String id : removed) {
            highlight.items.remove(story(id));
        }
    }

    private static List<String> ids(String jsonArray) {
        List<String> ids = new ArrayList<>();
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\"([^\"]+)\"").matcher(jsonArray == null ? "" : jsonArray);
        while (matcher.find()) {
            ids.add(matcher.group(1));
        }
        return ids;
    }

    /** Whether the list of ids ("[1,2]", quoted or not) names the id. */
    private static boolean listed(String list, String id) {
        for (String entry : (list == null ? "" : list.replaceAll("[\\[\\]\" ]", "")).split(",")) {
            if (entry.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** The post's JSON with the ids of the viewer's collections that hold it (saved_collection_ids). */
    private Map<String, Object> inCollections(Map<String, Object> json, Account viewer) {
        Media item = this.state.mediaById(String.valueOf(json.get("id")));
        List<String> ids = new ArrayList<>();
        for (StandInState.SavedCollection collection : this.state.collections) {
            if (collection.owner == viewer && collection.items.contains(item)) {
                ids.add(collection.id);
            }
        }
        json.put("saved_collection_ids", ids);
        return json;
    }

    /** A collection as CollectionResponse reads it (a reply of its own), its newest post the cover. */
    private Map<String, Object> collection(StandInState.SavedCollection collection, Account viewer) {
        Map<String, Object> json = map("collection_id", collection.id, "collection_name", collection.name, "status", "ok");
        if (!collection.items.isEmpty()) {
            json.put("cover_media", this.api.media(collection.items.get(0), viewer));
        }
        return json;
    }

    /** The story item of the id ("PK_OWNERPK" or the pk), or null. */
    private Media story(String id) {
        for (Media item : this.state.stories) {
            if (item.id().equals(id) || Long.toString(item.pk).equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** The owner's story as the viewer sees it (its reel, as a profile's and a news row's ring read it), null where it has none or the viewer may not see it. */
    Map<String, Object> story(Account owner, Account viewer) {
        List<Media> items = owner != null && this.state.canSee(viewer, owner) && !owner.reelHiddenFrom.contains(viewer.pk) ? live(owner) : List.of();
        return items.isEmpty() ? null : reel(owner.pk, owner, items, viewer);
    }

    /** The owner's story items of the last day, oldest first. */
    List<Media> live(Account owner) {
        List<Media> items = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (Media item : this.state.stories) {
            if (item.owner == owner && item.takenAt > now - DAY) {
                items.add(0, item);
            }
        }
        return items;
    }

    private StandInState.Highlight highlight(String id) {
        for (StandInState.Highlight highlight : this.state.highlights) {
            if (highlight.id.equals(id)) {
                return highlight;
            }
        }
        return null;
    }

    /** A reel as the tray's and the viewer's parser reads it; seen is the time of the newest item the viewer saw. */
    Map<String, Object> reel(String id, Account owner, List<Media> items, Account viewer) {
        List<Object> json = new ArrayList<>();
        long latest = 0;
        long seen = 0;
        String link = null;
        for (Media item : items) {
            json.add(storyItem(item, viewer));
            latest = Math.max(latest, item.takenAt);
            seen = item.seenBy.contains(viewer.pk) ? Math.max(seen, item.takenAt) : seen;
            link = link != null ? link : item.link;
        }
        // Replies as the owner's story settings allow them: from anyone, from those it follows, or none.
        boolean replies = owner != viewer && !owner.reelMessagePrefs.equals("off")
                && (!owner.reelMessagePrefs.equals("following") || owner.following.contains(viewer.pk));
        return map("id", id, "user", this.api.user(owner, viewer), "items", json, "media_count", items.size(),
                "latest_reel_media", latest, "seen", seen, "expiring_at", latest + DAY, "can_reply", replies,
                "can_reshare", true, "muted", viewer.mutedReels.contains(owner.pk), "reel_type", "user_reel",
                "story_link", link == null ? null : map("url", link));
    }

    private Map<String, Object> highlightReel(StandInState.Highlight highlight, Account viewer) {
        Map<String, Object> reel = reel(highlight.id, highlight.owner, highlight.items, viewer);
        reel.put("title", highlight.title);
        reel.put("reel_type", "highlight_reel");
        reel.put("expiring_at", 0);
        reel.put("can_reply", false);
        if (!highlight.items.isEmpty()) {
            reel.put("cover_media", storyItem(highlight.items.get(0), viewer));
        }
        return reel;
    }

    /** The stickers as a story item's list: each what it names (the json of its name) and where it sits. */
    private static List<Object> stickers(List<StandInState.Sticker> stickers, Function<StandInState.Sticker, Map<String, Object>> json) {
        List<Object> list = new ArrayList<>();
        for (StandInState.Sticker s : stickers) {
            Map<String, Object> sticker = json.apply(s);
            sticker.putAll(map("x", s.x, "y", s.y, "width", s.width, "height", s.height, "rotation", s.rotation, "z", list.size()));
            list.add(sticker);
        }
        return list;
    }

    /** A story item: the media, its poll sticker, and for the owner how many saw it. */
    Map<String, Object> storyItem(Media item, Account viewer) {
        Map<String, Object> json = this.api.media(item, viewer);
        if (item.poll != null) {
            List<Object> tallies = new ArrayList<>();
            for (int i = 0; i < item.poll.options.size(); i++) {
                int option = i;
                tallies.add(map("text", item.poll.options.get(i), "count", item.poll.votes.values().stream().filter(v -> v == option).count()));
            }
            json.put("story_polls", List.of(map("x", 0.5, "y", 0.5, "width", 0.6, "height", 0.2, "rotation", 0.0, "z", 0,
                    "poll_sticker", map("poll_id", item.pk + "1", "id", item.pk + "1", "question", item.poll.question, "tallies", tallies,
                            "viewer_vote", item.poll.votes.get(viewer.pk), "finished", false))));
        }
        // Its mention, hashtag and place stickers, each where it was placed.
        json.put("reel_mentions", stickers(item.mentions, s -> map("user", this.api.user(this.state.byUsername(s.name), viewer))));
        json.put("story_hashtags", stickers(item.hashtags, s -> map("hashtag", this.api.hashtag(s.name, viewer))));
        json.put("story_locations", stickers(item.locations, s -> map("location", ApiRoutes.place(this.state.place(s.name, null, 0, 0)))));
        List<String> highlights = new ArrayList<>();
        for (StandInState.Highlight highlight : this.state.highlights) {
            if (highlight.items.contains(item)) {
                highlights.add(highlight.id);
            }
        }
        json.put("highlight_reel_ids", highlights);
        json.put("can_reply", item.owner != viewer);
        json.put("can_reshare", item.owner.allowStoryReshare);
        json.put("expiring_at", item.takenAt + DAY);
        if (item.owner == viewer) {
            json.put("viewer_count", item.seenBy.size());
            json.put("total_viewer_count", item.seenBy.size());
            List<Object> viewers = new ArrayList<>();
            for (String pk : item.seenBy) {
                viewers.add(this.api.user(this.state.accounts.get(pk), viewer));
            }
            json.put("viewers", viewers);
            if (item.poll != null) {
                // The poll's voters and their answers, for the owner's list of them.
                List<Object> voters = new ArrayList<>();
                item.poll.votes.forEach((pk, vote) -> voters.add(map("user", this.api.user(this.state.accounts.get(pk), viewer), "vote", vote)));
                json.put("poll_results", List.of(map("voters", voters, "more_available", false)));
            }
        }
        return json;
    }
}
