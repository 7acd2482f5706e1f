package com.bririnix.archive.data;

/**
 * Cover image of an archive bucket, parsed from its url, width and height.
 */
public final class CoverImage {
    public String url;
    int width;
    @SuppressWarnings("unused")
    int height;
}
