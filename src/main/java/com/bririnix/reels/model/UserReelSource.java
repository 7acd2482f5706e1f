package com.bririnix.reels.model;

import com.dalnera.user.account.User;

/**
 * The user a reel is made for when the cache has none yet (a reel shared in a message, a caption's
 * author, an archive day).
 */
public final class UserReelSource {
    public final User user;

    public UserReelSource(User user) {
        this.user = user;
    }

    public ReelMedia getOwner() {
        return new ReelMedia(user);
    }
}
