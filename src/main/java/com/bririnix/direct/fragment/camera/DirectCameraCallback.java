package com.bririnix.direct.fragment.camera;

/**
 * Told when the user acts on the camera opened from Direct (CameraDismissCallback hands the
 * camera's action on), so that the Direct screen that opened it can go on.
 */
public interface DirectCameraCallback {
    void onCameraAction();
}
