package com.bririnix.video.live.model;

import com.bririnix.feed.items.Comment;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

/** The comment showing the broadcaster the viewers who asked to go live with them. */
public class LiveJoinComment extends Comment {
    public final List<User> joinRequests = new ArrayList<>();
}
