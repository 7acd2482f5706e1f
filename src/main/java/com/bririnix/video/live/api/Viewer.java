/*
 * One viewer entry, a user id, profile picture URL and count, filled by ViewerParser.
 */
package com.bririnix.video.live.api;

public final class Viewer {
    public int count;
    public String profilePicUrl;
    public String userId;
}
