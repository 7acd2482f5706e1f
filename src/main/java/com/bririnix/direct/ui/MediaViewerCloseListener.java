/*
 * Runs when the viewer's close animation ends. It frees the video player, hides and stops the
 * reaction balloons if they were shown, and hands the current analytics module back to the
 * controller's session.
 */
package com.bririnix.direct.ui;

import android.view.View;
import com.bririnix.reels.ui.BalloonsView;
import com.dalnera.analytics.navigation.NavigationLogger;
import com.dalnera.ui.animation.AnimationEndListener;

final class MediaViewerCloseListener
  implements AnimationEndListener
{
  final MediaViewerController controller;
  
  MediaViewerCloseListener(MediaViewerController mediaViewerController)
  {
    this.controller = mediaViewerController;
  }
  
  @Override
  public final void onAnimationEnd()
  {
    // Nulling the player after release keeps MediaViewerController.release from releasing it a
    // second time, since release checks for null.
    if (this.controller.viewerViews.videoPlayer != null)
    {
      this.controller.viewerViews.videoPlayer.player.release();
      this.controller.viewerViews.videoPlayer = null;
    }
    // reactionsEnabled is set by MediaViewerOpenListener only once an open animation has
    // completed.
    if (this.controller.reactionsEnabled)
    {
      BalloonsView balloonsView = this.controller.viewerViews.reactionBalloonsStub.getView();
      balloonsView.setVisibility(View.GONE);
      balloonsView.animating = false;
      balloonsView.stopAnimation();
    }
    NavigationLogger.instance.setCurrentModule(this.controller.analyticsSession);
  }
}
