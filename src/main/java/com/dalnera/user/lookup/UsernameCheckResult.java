package com.dalnera.user.lookup;

import com.dalnera.api.response.ActivityFeedResponse;

/**
 * The server's answer to a username check: whether the name is free, the name it suggests, and the
 * message that says why a name cannot be taken.
 */
public final class UsernameCheckResult extends ActivityFeedResponse {
    public String username;
    public boolean available;
    public String errorMessage;
}
