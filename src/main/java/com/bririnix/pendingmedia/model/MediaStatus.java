package com.bririnix.pendingmedia.model;

/**
 * How far a pending media has come on the server: nothing sent, the file (or video) uploaded,
 * configured as a post, or a draft kept on the device. Stored by name (toString/valueOf).
 */
public enum MediaStatus {
    NOT_UPLOADED,
    UPLOADED_VIDEO,
    UPLOADED,
    CONFIGURING_MULTIPLE_TARGETS,
    CONFIGURED,
    DRAFT
}
