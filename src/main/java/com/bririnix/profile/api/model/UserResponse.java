package com.bririnix.profile.api.model;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.user.account.User;

/**
 * Response holding one user, which UserResponseParser fills from the "user" field.
 */
public final class UserResponse extends ActivityFeedResponse {
    public User user;

    /**
     * True when the server refuses the change until the account owner confirms it is theirs.
     */
    public boolean needsValidation() {
        return "validation_required".equals(this.errorType);
    }
}
