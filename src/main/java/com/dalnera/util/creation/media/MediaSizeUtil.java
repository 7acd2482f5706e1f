package com.dalnera.util.creation.media;

/** Shell. */
public class MediaSizeUtil {
}
