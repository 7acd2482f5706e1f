package com.bririnix.direct.model;

/**
 * The send task's view of a message: still uploading, or uploaded to the server.
 */
public enum DirectMessageState {
    UPLOADING,
    UPLOADED
}
