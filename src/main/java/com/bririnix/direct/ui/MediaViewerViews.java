/*
 * Holds the viewer's inflated views, built by MediaViewerController.show and shared with the
 * animation and gesture listeners.
 */
package com.bririnix.direct.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.ui.BalloonsView;
import com.bririnix.video.player.playback.VideoPlayback;
import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;
import com.dalnera.common.ui.widget.videopreviewview.VideoPreviewView;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.ui.widget.spinner.SpinnerImageView;

public final class MediaViewerViews
{
  public View background;
  public FrameLayout contentContainer;
  public View container;
  public View headerOverlay;
  public IgProgressImageView image;
  /**
   * Read through getView only when reactions are enabled.
   */
  LazyView<BalloonsView> reactionBalloonsStub;
  /**
   * Gestures translate and scale this container; MediaViewerGestureController.resetTransform
   * resets its transform.
   */
  public TouchInterceptorFrameLayout scalableContainer;
  public SpinnerImageView loadingBar;
  public View topShadow;
  /**
   * Set only for video messages and cleared when the close animation ends.
   */
  public VideoPlayback videoPlayer;
  public VideoPreviewView videoPreview;
  LazyView<View> zeroRatingBannerStub;
}
