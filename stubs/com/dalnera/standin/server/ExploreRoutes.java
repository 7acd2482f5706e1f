// Stand-in for the app's API server (the real service cannot be had): the paths of explore and search.
package com.dalnera.standin.server;

import static com.dalnera.standin.server.StandInServer.map;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;
import com.dalnera.standin.server.StandInState.Account;
import com.dalnera.standin.server.StandInState.Media;
import com.dalnera.standin.server.StandInState.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * The API paths of explore and search (the explore grid, also by topic, and its "see fewer", top results, suggested
 * people, channels, a hashtag's page and story), answered from the StandInState. A channel is a
 * hashtag's: its id is the hashtag's id, its posts those tagged with it; or explore's videos ("videos").
 */
final class ExploreRoutes implements ApiRoutes.Area {
    /** The id of the channel of explore's videos. */
    private static final String VIDEOS = "videos";
    private final ApiRoutes api;
    /** The stories of the explore tray, as the story paths give them. */
    private final StoryRoutes stories;

    ExploreRoutes(ApiRoutes api) {
        this.api = api;
        this.stories = new StoryRoutes(api);
    }

    @Override
    public Reply route(Call c) throws IOException {
        String[] m;
        if (c.match("discover/explore") != null) {
            // The public posts of accounts the viewer does not follow, less those it asked to see fewer of.
            Account viewer = this.api.viewer(c);
            Reply page = this.api.page(c, ExploreRoutes::gridItem,
                    item -> explorable(viewer, item) && !viewer.fewerLikeThis.contains(item.pk));
            // The first page opens with the tray's top live entry while others' broadcasts the viewer may watch are on the air.
            List<Object> owners = new ArrayList<>();
            for (StandInState.Broadcast b : this.api.state.broadcasts) {
                if (b.status.equals("active") && b.owner != viewer && this.api.state.canSee(viewer, b.owner)) {
                    owners.add(this.api.user(b.owner, viewer));
                }
            }
            // Then the stories of the accounts that explore shows (public, not followed), and a channel of its videos.
            List<Object> tray = new ArrayList<>();
            for (Account a : this.api.state.accounts.values()) {
                List<Media> story = this.stories.live(a);
                if (a != viewer && !a.isPrivate && !viewer.following.contains(a.pk) && !a.blocked.contains(viewer.pk)
                        && !viewer.blocked.contains(a.pk) && !a.reelHiddenFrom.contains(viewer.pk) && !story.isEmpty()) {
                    tray.add(this.stories.reel(a.pk, a, story, viewer));
                }
            }
            List<Media> videos = videos(viewer);
            @SuppressWarnings("unchecked")
            List<Object> items = (List<Object>) ((Map<String, Object>) page.body).get("items");
            if (c.params.get("max_id") == null && !videos.isEmpty()) {
                items.add(0, map("type", "channel", "channel", map("channel_id", VIDEOS, "channel_type", "video", "title", "Videos",
                        "header", "Videos", "media_count", videos.size(), "media", this.api.media(videos.get(0), viewer)),
                        "explore_item_info", map("num_columns", 3, "total_num_columns", 3, "aspect_ratio", 2.0, "autoplay", false)));
            }
            if (c.params.get("max_id") == null && (!owners.isEmpty() || !tray.isEmpty())) {
                items.add(0, map("type", "stories", "stories", map("top_live", owners.isEmpty() ? null : map("id", 1, "broadcast_owners", owners), "tray", tray)));
            }
            return page;
        } else if (c.match("discover/topical_explore") != null) {
            // Explore's posts by topic: all of them, or (cluster_id a hashtag's id) those tagged with it. The first
            // page without a cluster lists the topics: all posts, then each hashtag that they carry, each with its
            // newest post as the cover.
            Account viewer = this.api.viewer(c);
            String tag = tagOf(c.params.getOrDefault("cluster_id", ""));
            Reply page = this.api.page(c, ExploreRoutes::gridItem,
                    item -> explorable(viewer, item) && !viewer.fewerLikeThis.contains(item.pk) && (tag == null || item.tags().contains(tag)));
            @SuppressWarnings("unchecked")
            Map<String, Object> body = (Map<String, Object>) page.body;
            body.put("auto_load_more_enabled", body.get("more_available"));
            if (c.params.get("cluster_id") == null) {
                List<Object> clusters = new ArrayList<>();
                Map<String, Media> covers = new LinkedHashMap<>();
                for (Media item : this.api.state.media) {
                    if (explorable(viewer, item) && !viewer.fewerLikeThis.contains(item.pk)) {
                        covers.putIfAbsent("", item);
                        for (String t : item.tags()) {
                            covers.putIfAbsent(t, item);
                        }
                    }
                }
                for (Map.Entry<String, Media> cover : covers.entrySet()) {
                    boolean all = cover.getKey().isEmpty();
                    clusters.add(map("id", all ? "explore_all" : this.api.state.tagId(cover.getKey()), "type", all ? "explore_all" : "hashtag_inspired",
                            "title", all ? "All" : "#" + cover.getKey(), "context", all ? "Explore" : "Hashtag",
                            "labels", all ? List.of() : List.of(cover.getKey()), "cover_media", this.api.media(cover.getValue(), viewer)));
                }
                body.put("clusters", clusters);
            }
            return page;
        } else if (c.match("discover/explore_report") != null || c.match("discover/explore_report_undo") != null) {
            Media item = this.api.state.mediaById(c.params.getOrDefault("m_pk", ""));
            if (item == null) {
                return Reply.fail(404, "Media not found");
            }
            if (c.match("discover/explore_report") != null) {
                this.api.viewer(c).fewerLikeThis.add(item.pk);
            } else {
                this.api.viewer(c).fewerLikeThis.remove(item.pk);
            }
            return Reply.ok();
        } else if (c.match("fbsearch/topsearch") != null) {
            return topSearch(c, c.params.getOrDefault("query", "").toLowerCase(Locale.ROOT));
        } else if (c.match("discover/ayml") != null) {
            return suggestions(this.api.viewer(c));
        } else if (c.match("users/suggestions/seen") != null) {
            // The suggestions shown so far are no longer new.
            Account viewer = this.api.viewer(c);
            for (Account a : suggested(viewer)) {
                viewer.seenSuggestions.add(a.pk);
            }
            return Reply.ok();
        } else if (c.match("users/suggestions/badge") != null) {
            // The own profile's badge: the suggestions not seen yet, and all of them.
            Account viewer = this.api.viewer(c);
            List<String> fresh = new ArrayList<>();
            List<String> all = new ArrayList<>();
            for (Account a : suggested(viewer)) {
                all.add(a.pk);
                if (!viewer.seenSuggestions.contains(a.pk)) {
                    fresh.add(a.pk);
                }
            }
            return Reply.ok("recommended_ids", fresh, "suggested_ids", all);
        } else if (c.match("users/suggestions/dismiss") != null || c.match("discover/dismiss_suggestion") != null) {
            Account target = this.api.account(c.params.getOrDefault("target_id", ""));
            this.api.viewer(c).dismissedSuggestions.add(target.pk);
            return Reply.ok();
        } else if (c.match("discover/chaining") != null) {
            // Accounts like the target: those that the target's followers follow too.
            Account viewer = this.api.viewer(c);
            Account target = this.api.account(c.params.getOrDefault("target_id", ""));
            List<Object> users = new ArrayList<>();
            for (Account a : suggested(viewer)) {
                if (a != target && followedWith(a, target)) {
                    users.add(this.api.user(a, viewer));
                }
            }
            return Reply.ok("users", users);
        } else if ((m = c.match("discover/channel_viewer/*")) != null && m[2].equals(VIDEOS)) {
            // The channel of explore's videos, newest first.
            Account viewer = this.api.viewer(c);
            List<Media> videos = videos(viewer);
            Reply page = this.api.page(c, json -> json, videos::contains);
            @SuppressWarnings("unchecked")
            Map<String, Object> body = (Map<String, Object>) page.body;
            body.putAll(map("title", "Videos", "media_count", videos.size()));
            return page;
        } else if ((m = c.match("discover/channel_viewer/*")) != null) {
            String tag = tagOf(m[2]);
            if (tag == null) {
                return Reply.fail(404, "Channel not found");
            }
            // The channel's page of posts, under its title.
            Reply page = tagged(c, tag, json -> json);
            @SuppressWarnings("unchecked")
            Map<String, Object> body = (Map<String, Object>) page.body;
            body.put("title", "#" + tag);
            body.put("media_count", this.api.state.tagCounts().getOrDefault(tag, 0));
            return page;
        } else if ((m = c.match("tags/*/ranked_sections")) != null || (m = c.match("tags/*/recent_sections")) != null) {
            // The hashtag's posts in grid sections of three, the last one shorter when they run out.
            String tag = m[1].toLowerCase(Locale.ROOT);
            Reply page = tagged(c, tag, json -> map("media", json));
            @SuppressWarnings("unchecked")
            Map<String, Object> body = (Map<String, Object>) page.body;
            List<?> cells = (List<?>) body.remove("items");
            List<Object> sections = new ArrayList<>();
            for (int i = 0; i < cells.size(); i += 3) {
                sections.add(map("feed_type", "media", "layout_type", "media_grid",
                        "layout_content", map("medias", cells.subList(i, Math.min(i + 3, cells.size())))));
            }
            body.put("sections", sections);
            String advisory = this.api.state.tagAdvisories.get(tag);
            if (advisory != null) {
                body.put("content_advisory", map("warning_title", "#" + tag, "warning_contents", List.of(advisory),
                        "warning_url", this.api.server.getBaseUrl() + "help/sensitive", "warning_button_show_posts_title", "Show Posts",
                        "warning_button_open_url_title", "Get support"));
            }
            return page;
        } else if ((m = c.match("tags/*/story")) != null) {
            return Reply.ok("story", tagStory(m[1].toLowerCase(Locale.ROOT), this.api.viewer(c)));
        }
        return null;
    }

    /** The videos that explore may show the viewer, newest first. */
    private List<Media> videos(Account viewer) {
        List<Media> videos = new ArrayList<>();
        for (Media item : this.api.state.media) {
            if (item.mediaType == 2 && explorable(viewer, item) && !viewer.fewerLikeThis.contains(item.pk)) {
                videos.add(item);
            }
        }
        return videos;
    }

    /** A post as a tile of the explore grid, one column of three. */
    private static Object gridItem(Map<String, Object> json) {
        return map("type", "media", "media", json, "explore_item_info",
                map("num_columns", 1, "total_num_columns", 3, "aspect_ratio", 1.0, "autoplay", false));
    }

    /** A post that explore may show the viewer: a public account's that it neither owns nor follows, and neither blocked the other. */
    boolean explorable(Account viewer, Media item) {
        return item.owner != viewer && !item.owner.isPrivate && !viewer.following.contains(item.owner.pk)
                && !item.owner.blocked.contains(viewer.pk) && !viewer.blocked.contains(item.owner.pk);
    }

    /** A page of the posts tagged with the hashtag that the caller may see, each as row gives it. */
    private Reply tagged(Call c, String tag, Function<Map<String, Object>, Object> row) {
        return this.api.page(c, row, item -> item.tags().contains(tag) && this.api.state.canSee(c.viewer, item.owner));
    }

    /** The hashtag whose id is the channel id, or null. */
    private String tagOf(String channelId) {
        for (String tag : this.api.state.tagCounts().keySet()) {
            if (this.api.state.tagId(tag).equals(channelId)) {
                return tag;
            }
        }
        return null;
    }

    /** The accounts, users, hashtags and places whose names hold the query, each with its position. */
    private Reply topSearch(Call c, String q) {
        Account viewer = this.api.viewer(c);
        List<Object> list = new ArrayList<>();
        for (Account a : ApiRoutes.ranked(this.api.state.accounts.values(), q, account -> account.username + " " + account.fullName)) {
            if (!a.blocked.contains(viewer.pk)) {
                list.add(map("position", list.size(), "user", this.api.user(a, viewer)));
            }
        }
        for (String tag : ApiRoutes.ranked(this.api.state.tagCounts().keySet(), q.replaceFirst("^#", ""), t -> t)) {
            list.add(map("position", list.size(), "hashtag", this.api.hashtag(tag, viewer)));
        }
        for (Place p : ApiRoutes.ranked(this.api.state.places, q, place -> place.name + " " + place.address)) {
            list.add(map("position", list.size(), "place", map("location", ApiRoutes.place(p), "title", p.name, "subtitle", p.address)));
        }
        return Reply.ok("list", list, "has_more", false, "rank_token", ApiRoutes.rankToken(c));
    }

    /** The accounts the viewer may be suggested: not itself, not followed or asked, not blocked or dismissed. */
    List<Account> suggested(Account viewer) {
        List<Account> found = new ArrayList<>();
        for (Account a : this.api.state.accounts.values()) {
            if (a != viewer && !viewer.following.contains(a.pk) && !a.requests.contains(viewer.pk) && !viewer.blocked.contains(a.pk)
                    && !a.blocked.contains(viewer.pk) && !viewer.dismissedSuggestions.contains(a.pk)) {
                found.add(a);
            }
        }
        return found;
    }

    /** Whether an account follows both. */
    private boolean followedWith(Account a, Account b) {
        for (Account other : this.api.state.accounts.values()) {
            if (other.following.contains(a.pk) && other.following.contains(b.pk)) {
                return true;
            }
        }
        return false;
    }

    /** The suggested people: those the viewer has not seen yet first, each with who it follows of them. */
    private Reply suggestions(Account viewer) {
        List<Object> fresh = new ArrayList<>();
        List<Object> seen = new ArrayList<>();
        for (Object suggestion : recommended(viewer)) {
            (Boolean.TRUE.equals(((Map<?, ?>) suggestion).get("is_new")) ? fresh : seen).add(suggestion);
        }
        return Reply.ok("new_suggested_users", map("users", fresh), "suggested_users", map("users", seen), "more_available", false, "max_id", null);
    }

    /** Each account the viewer may be suggested, as a recommended user: with who it follows of them, and whether it is new to it. */
    List<Object> recommended(Account viewer) {
        List<Object> users = new ArrayList<>();
        for (Account a : suggested(viewer)) {
            String context = null;
            for (String pk : viewer.following) {
                Account friend = this.api.state.accounts.get(pk);
                context = context == null && friend.following.contains(a.pk) ? "Followed by " + friend.username : context;
            }
            users.add(map("user", this.api.user(a, viewer), "social_context", context, "is_new", !viewer.seenSuggestions.contains(a.pk),
                    "tracking_id", "ayml_" + a.pk));
        }
        return users;
    }

    /** A hashtag's story: the story items of the accounts the viewer may see whose captions carry it; null with none. */
    private Map<String, Object> tagStory(String tag, Account viewer) {
        List<Object> items = new ArrayList<>();
        Media newest = null;
        for (Media item : this.api.state.stories) {
            if (item.tags().contains(tag) && this.api.state.canSee(viewer, item.owner)) {
                items.add(0, this.api.media(item, viewer));
                newest = newest == null ? item : newest;
            }
        }
        if (newest == null) {
            return null;
        }
        // The hashtag's picture is its newest story's photo.
        return map("id", "tag:" + tag, "owner", map("type", "hashtag", "pk", this.api.state.tagId(tag), "name", tag,
                "profile_pic_url", this.api.server.getBaseUrl() + "media_files/" + newest.uploadId),
                "items", items, "media_count", items.size(), "latest_reel_media", newest.takenAt, "seen", 0);
    }
}
