package com.dalnera.user.edit.response;

import com.dalnera.api.response.ActivityFeedResponse;

/**
 * The answer to a change of the viewer's account (profile edit, email confirmation): whether the
 * server accepted it ("status": "ok").
 */
public class UserEditResponse extends ActivityFeedResponse {
    public boolean succeeded;
}
