package com.bririnix.reels.media;

/**
 * Whether a story sticker's image is an animated GIF (played frame by frame) or a still picture.
 */
public enum ReelsMediaType {
    ANIMATED,
    NOT_ANIMATED
}
