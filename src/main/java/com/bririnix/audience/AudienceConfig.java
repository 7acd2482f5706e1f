package com.bririnix.audience;

import com.dalnera.user.account.User;

/**
 * The shared item (a story's media or live broadcast) that the audience dialog is opened for.
 */
public interface AudienceConfig {
    String getMediaId();

    String getBroadcastId();

    /** The ordinal of the item's com.dalnera.model.mediatype.Audience. */
    int getAudience();

    User getOwner();

    boolean isShareable();

    /** The server name of the item's media variant, null for the default one. */
    String getMediaVariantName();

    boolean isReelItem();
}
