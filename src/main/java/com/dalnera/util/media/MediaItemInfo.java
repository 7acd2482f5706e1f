package com.dalnera.util.media;

/** Shell. */
public class MediaItemInfo {
}
