// SHELL
package com.bririnix.video.live.api;

public enum CommentEntryType {
}
