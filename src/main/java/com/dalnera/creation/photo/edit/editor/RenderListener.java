package com.dalnera.creation.photo.edit.editor;

import com.dalnera.creation.base.CropInfo;

/**
 * Told by a photo editor how showing its photo goes: the crop and orientation found once the image
 * is read, and a failure by its ErrorCodes code.
 */
public interface RenderListener {
    void onCropInfoAvailable(String path, CropInfo cropInfo, int orientation);

    void onRenderError(int errorCode);
}
