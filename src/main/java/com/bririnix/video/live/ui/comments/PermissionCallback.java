/*
 * Handles the camera and microphone permission result for the capture screen. When the status is
 * GRANTED, it removes any rationale view and runs the stored callback. Otherwise it builds a
 * rationale empty state inside the container, keeps it on the shared PermissionState, and passes
 * it each new result map, so later denials reuse the same view.
 */
package com.bririnix.video.live.ui.comments;

import android.content.Context;

import com.gb.atnfas.R;
import com.dalnera.common.callback.Callback;
import com.dalnera.permissions.PermissionEmptyStateController;
import com.dalnera.permissions.PermissionStatus;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.ui.theme.ThemeUtils;

import java.util.Map;

public final class PermissionCallback implements com.dalnera.permissions.PermissionCallback {
  private Callback callback;
  public final PermissionState state;

  public PermissionCallback(PermissionState state, Callback callback) {
    this.state = state;
    this.callback = callback;
  }

  @Override
  public final void onPermissionsResult(Map<String, PermissionStatus> resultMap) {
    // The status for the whole PERMISSIONS array is read from resultMap, and any status other than
    // GRANTED leads to the rationale branch.
    if (PermissionHelper.getStatus(PermissionState.PERMISSIONS, resultMap)
        == PermissionStatus.GRANTED) {
      state.removeRationale();
      this.callback.call();
    } else {
      // The rationale view is built only on the first denial; later denials skip straight to bind
      // with the existing view.
      if (state.rationaleView == null) {
        PermissionState permissionState = state;
        ViewContainer viewContainer = permissionState.container;
        Context context = viewContainer.container.getContext();
        // The disabled-foreground colour, as a string, is passed as the format argument to both
        // the title and the message.
        String normalHex =
            ThemeUtils.getColorString(context, R.color.dim_foreground_disabled_material_light);
        PermissionEmptyStateController emptyStateHelper =
            new PermissionEmptyStateController(viewContainer.container,
                com.bririnix.android.R.layout.permission_empty_state_view);
        String permissionTitle =
            context.getString(com.bririnix.android.R.string.camera_permission_rationale_title,
                normalHex);
        emptyStateHelper.titleView.setText(permissionTitle);
        String permissionMessage =
            context.getString(com.bririnix.android.R.string.camera_permission_rationale_message,
                normalHex);
        emptyStateHelper.messageView.setText(permissionMessage);
        emptyStateHelper.linkView.setText(
            com.bririnix.android.R.string.camera_permission_rationale_link);
        // The link's click listener is given the container and this callback.
        emptyStateHelper.linkView.setOnClickListener(
            new CameraPermissionClickListener(viewContainer, this));
        permissionState.rationaleView = emptyStateHelper;
      }
      // Runs on every denial, giving the view the latest status map.
      state.rationaleView.bind(resultMap);
    }
  }
}
