package com.dalnera.user.viewers.api;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The viewers of a live broadcast (live/{id}/get_viewer_list/): the users watching it.
 */
public final class ViewerList extends ActivityFeedResponse {
    public List<User> users = new ArrayList<>();
}
