package com.bririnix.feed.items;

/**
 * The kind of a live comment row: a plain comment, the first-use hint, or one of the rows about
 * viewers asking and being asked to join the broadcast.
 */
public enum SendStatus {
    Normal,
    Nux,
    SendJoinRequest,
    SentJoinRequest,
    ViewJoinRequest,
    SingleUserJoined,
    MultipleUsersJoined
}
