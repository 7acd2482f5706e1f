package com.dalnera.util.gallery;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Where a photo editor reads its image from: a file or content URI, opened through the content
 * resolver.
 */
public final class ContentUriSource {
    public final ContentResolver resolver;
    public final Uri uri;

    public ContentUriSource(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
