package com.dalnera.user.followall.model;

/**
 * Where a follow-all list of users comes from: the viewer's Facebook friends, their contacts, the
 * people who liked a post or a comment, or a user's followers or followings.
 */
public enum EntryPoint {
    Facebook("facebook"),
    Contacts("contacts"),
    Likers("likers"),
    CommentLikers("comment_likers"),
    Followers("followers"),
    Following("following");

    public final String value;

    EntryPoint(String value) {
        this.value = value;
    }
}
