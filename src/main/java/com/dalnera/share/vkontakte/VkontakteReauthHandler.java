package com.dalnera.share.vkontakte;

import com.dalnera.api.errors.ApiErrorHandlers;
import com.dalnera.api.response.ActivityFeedResponse;

/**
 * Handles the API's "vkontakte_needs_reauth" error: the stored VK token is no longer valid and is
 * dropped, so VK asks for a login again.
 */
public final class VkontakteReauthHandler implements ApiErrorHandlers.Handler {
    @Override
    public void handle(ActivityFeedResponse response) {
        VkontakteTokenStore.clear();
    }
}
