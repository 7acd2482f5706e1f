/*
 * Holds a partner tag and a link URL together in final fields; the constructor accepts null for
 * either without checks.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.pendingmedia.model.BrandedContentTag;

public final class BrandedContentWebLink {
    public final String url;
    public final BrandedContentTag brandedContentTag;

    public BrandedContentWebLink(BrandedContentTag brandedContentTag, String url) {
        this.brandedContentTag = brandedContentTag;
        this.url = url;
    }
}
