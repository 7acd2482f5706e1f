package com.dalnera.share.facebook;

/**
 * The Graph API's answer to an app event post.
 */
public final class FacebookEventResponse {
    public boolean success;
}
