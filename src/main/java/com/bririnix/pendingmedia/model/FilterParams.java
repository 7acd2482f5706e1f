package com.bririnix.pendingmedia.model;

/**
 * A {@link MediaTransform} under the name the photo capture gives it (the pinch-zoom and
 * split-screen placement of a photo, kept in the media's filter params).
 */
public class FilterParams extends MediaTransform {
}
