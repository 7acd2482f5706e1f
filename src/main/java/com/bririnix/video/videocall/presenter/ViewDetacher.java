package com.bririnix.video.videocall.presenter;

import com.bririnix.video.videocall.view.CallViewHolder;
import com.dalnera.permissions.PermissionEmptyStateController;

/**
 * Removes the camera permission prompt from the call view
 */
public final class ViewDetacher
{
  /**
   * Bundle holding the call view
   */
  final CallViewBundle holder;

  /**
   * Creates a video call view detacher instance
   */
  public ViewDetacher(CallViewBundle viewHolder)
  {
    holder = viewHolder;
  }

  /**
   * Removes the camera permission prompt, if shown, and clears it
   */
  public final void detachView()
  {
    CallViewHolder views = holder.view;

    // The prompt is removed only if shown. The field is cleared in every case, so repeat calls do
    // nothing.
    if (views.cameraPermission != null) {
      PermissionEmptyStateController view = views.cameraPermission;
      view.parent.removeView(view.view);
    }

    views.cameraPermission = null;
  }
}
