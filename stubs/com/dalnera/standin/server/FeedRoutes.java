// Stand-in for the app's API server (the real service cannot be had): the paths of the feed and the news.
package com.dalnera.standin.server;

import static com.dalnera.standin.server.StandInServer.map;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;
import com.dalnera.standin.server.StandInState.Account;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The API paths of the feed (its pages, the post options, follows from the feed, mentions and tags typed in the comment box, the news rows), answered from the StandInState. */
final class FeedRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;

    FeedRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        if (c.match("feed/timeline") != null) {
            // A page of the posts of the viewer and of those it follows, after max_id; the posts
            // that the app reports seen (seen_posts) are kept for the viewer.
            Account viewer = this.api.viewer(c);
            for (String id : c.params.getOrDefault("seen_posts", "").split(",")) {
                if (!id.isEmpty()) {
                    viewer.seenPosts.add(id);
                }
            }
            return this.api.page(c, json -> map("media", json), item -> item.owner == viewer || viewer.following.contains(item.owner.pk));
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
}
