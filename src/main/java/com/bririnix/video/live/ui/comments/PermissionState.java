/*
 * Shared state for the capture screen's permission flow: the activity, context and view container,
 * plus the rationale view, which stays null until a denial creates it.
 */
package com.bririnix.video.live.ui.comments;

import android.app.Activity;
import android.content.Context;

import com.dalnera.permissions.PermissionEmptyStateController;

public final class PermissionState {
  /**
   * Camera and audio are handled as one set, and the grant check in the callback covers the whole
   * array.
   */
  public static final String[] PERMISSIONS =
      new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
  public final Activity activity;
  public final Context context;
  public final ViewContainer container;
  public PermissionEmptyStateController rationaleView;

  public PermissionState(Activity activity, Context context, ViewContainer viewContainer) {
    this.activity = activity;
    this.context = context;
    this.container = viewContainer;
  }

  /**
   * Removes the rationale view from the parent it was added to; before the first denial there is
   * nothing to remove.
   */
  public final void removeRationale() {
    if (this.rationaleView != null) {
      PermissionEmptyStateController emptyStateHelper = this.rationaleView;
      emptyStateHelper.parent.removeView(emptyStateHelper.view);
    }
  }
}
