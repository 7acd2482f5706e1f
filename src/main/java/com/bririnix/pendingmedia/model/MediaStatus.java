// SHELL
package com.bririnix.pendingmedia.model;

/** Server-side state of a pending media. */
public enum MediaStatus {
    NOT_UPLOADED
}
