/*
 * Upload steps, each with a fixed per-step timeout: 45 for rendering and media uploading, 10 for
 * the cover photo.
 */
package com.bririnix.pendingmedia.model.types;

/**
 * 上传步骤定义
 */
public enum UploadStep {
    RENDERING(45),
    MEDIA_UPLOADING(45),
    COVER_PHOTO_UPLOADING(10);

    public int timeout=0;

    UploadStep(int inTimeout) {
        this.timeout = inTimeout;
    }
}
