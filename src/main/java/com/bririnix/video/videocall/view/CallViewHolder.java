/*
 * Holds the call screen's root view together with the camera-permission state controller and the
 * view-presenter pair; those two are assigned after construction and are null until then.
 */
package com.bririnix.video.videocall.view;

import android.view.ViewGroup;

import com.dalnera.permissions.PermissionEmptyStateController;
import com.bririnix.video.videocall.presenter.ViewPresenterPair;

public final class CallViewHolder {
    public PermissionEmptyStateController cameraPermission;
    public ViewPresenterPair callController;
    public final ViewGroup rootView;
    
    public CallViewHolder(ViewGroup viewGroup) {
        this.rootView = viewGroup;
    }

}
