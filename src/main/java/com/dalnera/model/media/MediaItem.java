package com.dalnera.model.media;

/** Shell. */
public class MediaItem {
}
