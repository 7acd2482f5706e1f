package com.dalnera.creation.base;

import android.graphics.Point;

import com.bririnix.filterkit.filter.IgFilter;
import com.bririnix.filterkit.filter.IgFilterGroup;

/**
 * The edit state of one photo of a creation session: its crop and orientation, the filter chosen
 * (filterType, filterKey for the filter registry, the built filter and filter group) and how it
 * was captured.
 */
public final class PhotoSession {
    public final CaptureInfo captureInfo;
    public CropInfo cropInfo;
    public int orientation;
    public int filterType;
    public String filterKey;
    public IgFilter filter;
    public IgFilterGroup filterGroup;
    /** The source image's full size. */
    public Point imageInfo;
    /** The photo's file: the source, then the rendered image once the editor has shared it. */
    public String filePath;
    /** The camera's capture metadata, kept with the rendered photo (null for a gallery photo). */
    public com.facebook.igoptic.CaptureMetadata metadata;

    public PhotoSession(String key) {
        this.captureInfo = new CaptureInfo(key);
        this.filePath = key;
        this.filterKey = key;
    }

    /** How the photo was taken: the media key (its path), the camera facing and the zoom level. */
    public static final class CaptureInfo {
        public final String key;
        public boolean frontFacing;
        public float zoomLevel;

        CaptureInfo(String key) {
            this.key = key;
        }
    }
}
