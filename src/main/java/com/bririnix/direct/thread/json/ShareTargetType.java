package com.bririnix.direct.thread.json;

/**
 * What a share target of the server's list is: an existing thread or a single user.
 */
public enum ShareTargetType {
    THREAD,
    USER
}
