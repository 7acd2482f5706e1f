/*
 * Response describing a live broadcast's host, viewers, users, badges and guest count; the two
 * list getters never return null.
 */
package com.bririnix.video.live.api;

import com.bririnix.feed.items.Comment;
import com.bririnix.video.live.model.Badge;
import com.dalnera.api.response.ActivityFeedResponse;

import java.util.ArrayList;
import java.util.List;

public final class LiveInfoResponse extends ActivityFeedResponse {
    public List<Badge> badges;
    public Comment host;
    public int viewerCount;
    public boolean isLive;
    public List<Comment> users;
    public int guestCount;

    public final List<Comment> getUsers() {
        // On first call with no list, creates and keeps an empty one, so additions through the
        // returned list stay in this object.
        if (this.users == null) {
            this.users = new ArrayList<>();
        }
        return this.users;
    }

    public final List<Badge> getBadges() {
        if (this.badges == null) {
            this.badges = new ArrayList<>();
        }
        return this.badges;
    }
}
