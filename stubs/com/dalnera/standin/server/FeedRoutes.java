// Stand-in for the app's API server (the real service cannot be had): the paths of the feed and the news.
package com.dalnera.standin.server;

import static com.dalnera.standin.server.StandInServer.map;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;
import com.dalnera.standin.server.StandInState.Account;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The API paths of the feed (its pages and their units, the post options and the undo of a hide, follows from the feed, mentions and tags typed in the comment box, the news rows), answered from the StandInState. */
final class FeedRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;
    /** Explore's suggestions and suggested posts, which the feed's units show too. */
    private final ExploreRoutes explore;
    /** The stories (reels) of the news rows' users. */
    private final StoryRoutes stories;
    /** An @name (group 1) or a #tag (group 2) of a news story's text. */
    private static final Pattern LINK = Pattern.compile("@(\\w(?:[\\w.]*\\w)?)|#(\\w+)");

    FeedRoutes(ApiRoutes api) {
        this.api = api;
        this.explore = new ExploreRoutes(api);
        this.stories = new StoryRoutes(api);
    }

    @Override
    public Reply route(Call c) throws IOException {
        if (c.match("feed/timeline") != null) {
            // A page of the posts of the viewer and of those it follows (not those hidden from the
            // profile or from the viewer's feed), after max_id; the posts that the app reports seen (seen_posts) are kept for the viewer.
            Account viewer = this.api.viewer(c);
            for (String id : c.params.getOrDefault("seen_posts", "").split(",")) {
                if (!id.isEmpty()) {
                    viewer.seenPosts.add(id);
                }
            }
            // A post open to comments brings its inline comment box forward once the post is seen.
            Reply page = this.api.page(c, json -> {
                json.put("inline_composer_display_condition", Boolean.TRUE.equals(json.get("comments_disabled")) ? "never" : "impression_trigger");
                // A post made with an app names the app.
                String app = this.api.state.mediaById((String) json.get("id")).app;
                if (app != null) {
                    json.put("attribution", map("id", app.toLowerCase(Locale.ROOT), "name", app));
                }
                return map("media", json);
            }, item -> (item.owner == viewer || viewer.following.contains(item.owner.pk)) && !item.onlyMe && !viewer.hiddenFromFeed.contains(item.pk));
            if (c.params.get("max_id") == null) {
                @SuppressWarnings("unchecked")
                List<Object> items = (List<Object>) ((Map<String, Object>) page.body).get("items");
                units(viewer, items);
            }
            return page;
        } else if (c.match("feed/hide_nux_unit") != null) {
            this.api.viewer(c).nuxUnitHidden = true;
            return Reply.ok();
        } else if (c.match("feed/see_nux_unit") != null) {
            this.api.viewer(c).nuxUnitSeen++;
            return Reply.ok();
        } else if (c.match("fb/send_fb_invite") != null) {
            // A Facebook friend of the viewer who is not on the app is invited to it.
            Account viewer = this.api.viewer(c);
            String friend = c.params.getOrDefault("target_fb_id", "");
            if (!viewer.facebookFriends.containsKey(friend)) {
                return Reply.fail(400, "This person can't be invited");
            }
            viewer.invitedFriends.add(friend);
            return Reply.ok();
        } else if (c.match("feed/hide_feed_post") != null) {
            // Suggested posts hidden from the feed are suggested no more (as explore's "see fewer"); a post of
            // the feed hidden from its menu (media_id) leaves the viewer's timeline.
            Account viewer = this.api.viewer(c);
            StandInState.Media hidden = this.api.state.mediaById(c.params.getOrDefault("media_id", ""));
            if (hidden != null) {
                viewer.hiddenFromFeed.add(hidden.pk);
            }
            for (String id : c.params.getOrDefault("e_m_pks", "").split(",")) {
                StandInState.Media item = this.api.state.mediaById(id);
                if (item != null) {
                    viewer.fewerLikeThis.add(item.pk);
                }
            }
            return Reply.ok();
        } else if (c.match("media/*/undo_hide") != null) {
            // The undo of a hide from the feed (media_id): the post is in the viewer's timeline again.
            StandInState.Media shown = this.api.state.mediaById(c.params.getOrDefault("media_id", ""));
            if (shown != null) {
                this.api.viewer(c).hiddenFromFeed.remove(shown.pk);
            }
            return Reply.ok();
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
            // The likes of the viewer's posts by others, and the people it may be suggested (with their follow buttons).
            List<Object> likes = new ArrayList<>();
            for (StandInState.Media item : this.api.state.media) {
                for (String pk : item.owner == viewer ? item.likers : List.<String>of()) {
                    Map<String, Object> u = this.api.user(this.api.state.accounts.get(pk), viewer);
                    if (!pk.equals(viewer.pk)) {
                        likes.add(map("text", u.get("username") + " liked your post.", "profile_id", pk, "profile_name", u.get("username"),
                                "profile_image", u.get("profile_pic_url"), "media", this.api.media(item, viewer)));
                    }
                }
            }
            List<Object> suggested = new ArrayList<>();
            for (Account a : this.explore.suggested(viewer)) {
                Map<String, Object> u = this.api.user(a, viewer);
                suggested.add(map("text", a.username + ", who you might know, is here.", "profile_id", a.pk, "profile_name", a.username,
                        "profile_image", u.get("profile_pic_url"), "user", u));
            }
            // Others' comments on the viewer's posts, the comments that mention it and the posts whose caption tags it
            // (as Photos of you reads them), each with its post.
            List<Object> activity = new ArrayList<>();
            Pattern named = Pattern.compile("(?is).*@" + Pattern.quote(viewer.username) + "\\b.*");
            for (StandInState.Media item : this.api.state.media) {
                for (StandInState.Comment comment : this.api.state.canSee(viewer, item.owner) ? item.comments : List.<StandInState.Comment>of()) {
                    if (comment.author != viewer && (item.owner == viewer || named.matcher(comment.text).matches())) {
                        activity.add(story(comment.author, (item.owner == viewer ? " commented: " : " mentioned you in a comment: ") + comment.text, item, viewer));
                    }
                }
                if (item.owner != viewer && this.api.state.canSee(viewer, item.owner) && !item.untagged.contains(viewer.pk) && named.matcher(item.caption).matches()) {
                    activity.add(story(item.owner, " tagged you in a post.", item, viewer));
                }
            }
            // Each story's links (its user's name, each @name of an account and each #tag of its text) and its user's story.
            for (List<Object> section : List.of(stories, follows, likes, suggested, activity)) {
                for (Object story : section) {
                    links((Map<String, Object>) story, viewer);
                }
            }
            return Reply.ok("new_stories", stories, "follow_stories", follows, "old_stories", activity, "like_stories", likes,
                    "suggested_stories", suggested, "unseen_count", stories.size() + follows.size());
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

    /**
     * The units of the feed's first page, from the stand-in's state: after the first two posts the
     * people explore would suggest, then the businesses among them, then the viewer's Facebook
     * friends to invite and the polls of the businesses it follows; where the posts that are new to
     * the viewer end and those it has seen begin, the end-of-feed unit (until dismissed), and under
     * it explore's posts for the viewer as a group of suggested posts (less those hidden).
     */
    private void units(Account viewer, List<Object> items) {
        List<Object> people = this.explore.recommended(viewer);
        List<Object> businesses = new ArrayList<>();
        for (Account a : this.explore.suggested(viewer)) {
            if (a.category != null) {
                businesses.add(this.api.user(a, viewer));
            }
        }
        int newPosts = 0;
        while (newPosts < items.size() && !viewer.seenPosts.contains(postId(items.get(newPosts)))) {
            newPosts++;
        }
        boolean seenFollow = newPosts < items.size();
        List<Object> suggestedPosts = new ArrayList<>();
        for (StandInState.Media item : this.api.state.media) {
            if (this.explore.explorable(viewer, item) && !viewer.fewerLikeThis.contains(item.pk) && suggestedPosts.size() < 3) {
                suggestedPosts.add(map("explore_story", map("media", this.api.media(item, viewer), "group_id", "suggested_posts",
                        "explanation", "Suggested for you")));
            }
        }
        if (!suggestedPosts.isEmpty() && seenFollow) {
            suggestedPosts.add(0, map("group_header", map("id", "suggested_posts", "title", "Suggested Posts")));
            items.addAll(newPosts, suggestedPosts);
        }
        if (!viewer.nuxUnitHidden && seenFollow) {
            items.add(newPosts, map("end_of_feed_unit", map("id", "end_of_feed", "title", "You're All Caught Up",
                    "subtitle", "You've seen all new posts.")));
        }
        // The polls of the businesses the viewer follows: the question, its answers to pick one of, and the reasons to hide it.
        for (String pk : viewer.following) {
            Account owner = this.api.state.accounts.get(pk);
            for (String[] poll : owner.feedPolls) {
                List<Object> answers = new ArrayList<>();
                for (String answer : poll[1].split(",")) {
                    answers.add(map("id", answer.toLowerCase(Locale.ROOT), "text", answer));
                }
                String id = "poll_" + owner.pk + "_" + owner.feedPolls.indexOf(poll);
                items.add(Math.min(2, newPosts), map("feed_survey", map("id", id, "tracking_token", id + "_" + viewer.pk,
                        "owner", this.api.user(owner, viewer), "subtitle", "Poll", "footer_text", "Answers are anonymous.",
                        "questions", List.of(map("question_id", id + "_q", "title", poll[0], "type", "single", "answers", answers)),
                        "options", List.of(map("text", "Not interested"), map("text", "Asked too often")))));
            }
        }
        // The viewer's Facebook friends who are not on the app, to invite (those invited say so).
        List<Object> invites = new ArrayList<>();
        for (Map.Entry<String, String> friend : viewer.facebookFriends.entrySet()) {
            invites.add(map("id", friend.getKey(), "name", friend.getValue(), "invited", viewer.invitedFriends.contains(friend.getKey())));
        }
        if (!invites.isEmpty()) {
            items.add(Math.min(2, newPosts), map("suggested_invites", map("id", "suggested_invites", "title", "Invite Facebook Friends",
                    "cta_text", "See All", "tracking_token", "suggested_invites_" + viewer.pk, "invites", invites)));
        }
        if (!businesses.isEmpty()) {
            items.add(Math.min(2, newPosts), map("suggested_businesses", map("id", "suggested_businesses", "businesses", businesses)));
        }
        if (!people.isEmpty()) {
            items.add(Math.min(2, newPosts), map("suggested_users", map("id", "suggested_users", "title", "Suggestions For You", "type", 1,
                    "tracking_token", "suggested_users_" + viewer.pk, "users", people)));
        }
    }

    /** The id of a page's post row. */
    private static String postId(Object row) {
        return (String) ((Map<?, ?>) ((Map<?, ?>) row).get("media")).get("id");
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

    /** A story of the account's action on the post, for the viewer: its text starts with the account's name. */
    private Map<String, Object> story(Account actor, String text, StandInState.Media item, Account viewer) {
        Map<String, Object> u = this.api.user(actor, viewer);
        return map("text", actor.username + text, "profile_id", actor.pk, "profile_name", actor.username,
                "profile_image", u.get("profile_pic_url"), "media", this.api.media(item, viewer));
    }

    /** Adds the story's links (start inclusive, end exclusive) and the reel of its user when it has a story. */
    private void links(Map<String, Object> story, Account viewer) {
        String text = (String) story.get("text");
        List<Object> links = new ArrayList<>(List.of(map("type", "user", "id", story.get("profile_id"), "start", 0,
                "end", String.valueOf(story.get("profile_name")).length())));
        Matcher m = LINK.matcher(text);
        while (m.find()) {
            Account named = m.group(1) != null ? this.api.state.byUsername(m.group(1)) : null;
            if (named != null || m.group(2) != null) {
                links.add(map("type", named != null ? "user" : "hashtag", "id", named != null ? named.pk
                        : this.api.state.tagId(m.group(2).toLowerCase(Locale.ROOT)), "start", m.start(), "end", m.end()));
            }
        }
        story.put("links", links);
        Map<String, Object> reel = this.stories.story(this.api.state.accounts.get(String.valueOf(story.get("profile_id"))), viewer);
        if (reel != null) {
            story.put("reel", reel);
        }
    }
}
