package com.dalnera.creation.base.preview;

import com.dalnera.creation.base.CropInfo;

/**
 * The source of the filter previews of the photo being edited: its file path, and the crop and
 * orientation it is shown with. The photo editor sets them once the photo's crop is known; one
 * photo is edited at a time, so there is one instance.
 */
public final class PreviewManager {
    private static final PreviewManager INSTANCE = new PreviewManager();

    private String sourcePath;
    private CropInfo cropInfo;
    private boolean userCropped;
    private int orientation;

    private PreviewManager() {
    }

    public static PreviewManager getInstance() {
        return INSTANCE;
    }

    /** A new photo: the crop of the previous one no longer applies. */
    public synchronized void setSourcePath(String path) {
        if (path == null ? this.sourcePath != null : !path.equals(this.sourcePath)) {
            this.cropInfo = null;
            this.userCropped = false;
            this.orientation = 0;
        }
        this.sourcePath = path;
    }

    /**
     * The crop the previews show, a copy of the given one; userCropped tells a crop the user made
     * from the photo's own (false).
     */
    public synchronized void updateCrop(CropInfo cropInfo, boolean userCropped, int orientation) {
        this.cropInfo = cropInfo == null ? null : new CropInfo(cropInfo.width, cropInfo.height, cropInfo.cropRect);
        this.userCropped = userCropped;
        this.orientation = orientation;
    }

    public synchronized String getSourcePath() {
        return this.sourcePath;
    }

    public synchronized CropInfo getCropInfo() {
        return this.cropInfo;
    }

    public synchronized boolean isUserCropped() {
        return this.userCropped;
    }

    public synchronized int getOrientation() {
        return this.orientation;
    }
}
