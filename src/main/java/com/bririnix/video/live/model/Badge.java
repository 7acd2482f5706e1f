package com.bririnix.video.live.model;

/**
 * A badge of a live broadcast, as the broadcast's info lists them (LiveInfoResponse.badges). The
 * live screens read only the list, not its badges' details.
 */
public final class Badge {
}
