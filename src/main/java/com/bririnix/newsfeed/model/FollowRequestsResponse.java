package com.bririnix.newsfeed.model;

import com.bririnix.feed.model.NetegoFeedItem;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent followers page (friendships/recent_followers/): the users, the row after which "see
 * more" goes, and the suggested-users unit shown beside them. FollowRequestsPayload reads it.
 */
public class FollowRequestsResponse extends ActivityFeedResponse {
    public List<User> users = new ArrayList<>();
    public int seeMoreIndex = -1;
    public NetegoFeedItem recommendations;
}
