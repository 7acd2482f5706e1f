/*
 * Holds the two string maps of upload parameters built for one media item, plus the share type and
 * sidecar id they were built for.
 */
package com.bririnix.pendingmedia.service.sidecar;

import com.bririnix.pendingmedia.model.types.ShareType;

import java.util.HashMap;
import java.util.Map;

public final class SidecarParams {
    public final Map<String, String> primaryParams = new HashMap<>();
    public final Map<String, String> metadataParams = new HashMap<>();
    public final ShareType mediaType;
    public final String sidecarId;

    public SidecarParams(ShareType mediaType, String sidecarId) {
        this.mediaType = mediaType;
        this.sidecarId = sidecarId;
    }
}
