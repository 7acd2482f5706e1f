package com.dalnera.creation.photo.edit.editor;

import com.dalnera.creation.base.CropInfo;

/**
 * Told by a photo editor when the photo's crop changes: the crop it had (serialized), the new one
 * and the number of faces the old crop held.
 */
public interface PhotoEditListener {
    void onCropUpdated(String previousSerializedCrop, CropInfo crop, int previousCropFaces);
}
