package com.bririnix.settings.menu;

import com.dalnera.api.response.ActivityFeedResponse;

/** The account's resharing setting as the server gives it: disabled when others may not reshare. */
public class ReshareSettingsResponse extends ActivityFeedResponse {
    public boolean disabled;
}
