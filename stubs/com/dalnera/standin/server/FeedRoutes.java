// Stand-in for the app's API server (the real service cannot be had): the paths of the feed and the news.
package com.dalnera.standin.server;

import static com.dalnera.standin.server.StandInServer.map;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;
import com.dalnera.standin.server.StandInState.Account;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The API paths of the feed (its pages, the post options, follows from the feed, mentions and tags typed in the comment box, the news rows), answered from the StandInState. */
final class FeedRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;

    FeedRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        if (c.match("feed/timeline") != null) {
            // A page of the posts of the viewer and of those it follows (not those hidden from the
            // profile), after max_id; the posts that the app reports seen (seen_posts) are kept for the viewer.
            Account viewer = this.api.viewer(c);
            for (String id : c.params.getOrDefault("seen_posts", "").split(",")) {
                if (!id.isEmpty()) {
                    viewer.seenPosts.add(id);
                }
            }
            // A post open to comments brings its inline comment box forward once the post is seen.
            return this.api.page(c, json -> {
                json.put("inline_composer_display_condition", Boolean.TRUE.equals(json.get("comments_disabled")) ? "never" : "impression_trigger");
                return map("media", json);
            }, item -> (item.owner == viewer || viewer.following.contains(item.owner.pk)) && !item.onlyMe);
        }
        if (c.match("news/inbox") != null) {
            // The viewer's activity: a story for each account that asks to follow it, then, in the
            // follows section, one for each that follows it, which carries that account for the
            // row's follow-back button.
            Account viewer = this.api.viewer(c);
            List<Object> stories = new ArrayList<>();
            for (String pk : viewer.requests) {
                Account a = this.api.state.accounts.get(pk);
                stories.add(map("text", a.username + " requested to follow you.", "profile_id", a.pk, "profile_name", a.username,
                        "profile_image", this.api.user(a, viewer).get("profile_pic_url")));
            }
            List<Object> follows = new ArrayList<>();
            for (Map<String, Object> u : followers(viewer)) {
                follows.add(map("text", u.get("username") + " started following you.", "profile_id", u.get("pk"),
                        "profile_name", u.get("username"), "profile_image", u.get("profile_pic_url"), "user", u));
            }
            return Reply.ok("new_stories", stories, "follow_stories", follows, "old_stories", new ArrayList<>(),
                    "unseen_count", stories.size() + follows.size());
        } else if (c.match("friendships/recent_followers") != null) {
            // The accounts that follow the viewer, for the recent followers list.
            return Reply.ok("users", followers(this.api.viewer(c)), "see_more_index", -1);
        }
        String[] m;
        if ((m = c.match("media/*/likers")) != null && this.api.state.mediaById(m[1]) != null) {
            // The accounts that like the post, as the likers list reads them.
            StandInState.Media item = this.api.state.mediaById(m[1]);
            if (!this.api.state.canSee(c.viewer, item.owner)) {
                return Reply.fail(400, "Media not found or unavailable");
            }
            List<Object> users = new ArrayList<>();
            for (String pk : item.likers) {
                users.add(this.api.user(this.api.state.accounts.get(pk), c.viewer));
            }
            return Reply.ok("users", users, "user_count", users.size());
        }
        return null;
    }

    /** The accounts that follow the viewer, as the viewer sees them. */
    private List<Map<String, Object>> followers(Account viewer) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (Account a : this.api.state.accounts.values()) {
            if (a.following.contains(viewer.pk)) {
                users.add(this.api.user(a, viewer));
            }
        }
        return users;
    }
}
