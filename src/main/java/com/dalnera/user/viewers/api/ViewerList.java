package com.dalnera.user.viewers.api;

import com.dalnera.user.api.response.UserListResponse;

/**
 * The viewers of a live broadcast (live/{id}/get_viewer_list/): the users watching it, as a page
 * of users.
 */
public final class ViewerList extends UserListResponse {
}
