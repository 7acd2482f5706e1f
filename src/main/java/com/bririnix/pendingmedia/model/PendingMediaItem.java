// SHELL
package com.bririnix.pendingmedia.model;

/** One recorded clip of a pending video. */
public class PendingMediaItem {
}
