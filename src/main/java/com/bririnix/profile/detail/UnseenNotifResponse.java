/*
 * Response model for the unseen-notification request; each count stays null when the JSON omits
 * it.
 */
package com.bririnix.profile.detail;

import com.dalnera.api.response.ActivityFeedResponse;

public final class UnseenNotifResponse extends ActivityFeedResponse {

    // fields
    Integer unseenCount;
    Integer lastSeenTimestamp;

    // constructor
    public UnseenNotifResponse() {
    }
}
