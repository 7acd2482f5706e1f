package com.dalnera.ui.widget.avatarlike;

/** The likes one viewer sent to a live video in a moment: their picture and how many. */
public final class AvatarLike {
    public final String profilePicUrl;
    public final int likeCount;

    public AvatarLike(String profilePicUrl, int likeCount) {
        this.profilePicUrl = profilePicUrl;
        this.likeCount = likeCount;
    }
}
