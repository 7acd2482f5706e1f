/*
 * Inflates video preview pages and binds a pending media to them. create tags each view with a
 * VideoPreviewHolder; bind builds a new VideoEditorPresenter on the holder's indicators, swaps in
 * a fresh texture view wired to it, applies the preview layout and returns the player for the
 * caller to drive.
 */
package com.dalnera.creation.preview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.creation.base.layout.PreviewLayoutSpec;
import com.dalnera.creation.layout.MediaViewLayout;
import com.dalnera.creation.video.util.VideoEditorPresenter;
import com.dalnera.creation.video.ui.PreviewSurfaceListener;
import com.dalnera.service.session.UserSession;

public final class VideoPreviews
{
  /** The preview pager's name for create. */
  public static View createView(ViewGroup parent)
  {
    return create(parent);
  }

  public static View create(ViewGroup viewGroup)
  {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_video_preview, viewGroup, false);
    view.setTag(new VideoPreviewHolder(view));
    return view;
  }

  public static VideoEditorPresenter bind(VideoPreviewHolder videoPreviewHolder, PendingMedia pendingMedia, float aspectRatio, Context context, UserSession userSession)
  {
    // Each bind replaces the holder's player and texture view, so a rebound page gets new ones.
    videoPreviewHolder.videoPlayer = new VideoEditorPresenter(context, videoPreviewHolder.filterGroup, true, false, userSession);
    // The filter type and strength go to prepare before setMedia hands over the media.
    videoPreviewHolder.videoPlayer.prepare(pendingMedia.filterTypeOrdinal, pendingMedia.filterStrength, null, false, null);
    videoPreviewHolder.videoPlayer.setMedia(pendingMedia);
    videoPreviewHolder.frame.removeView(videoPreviewHolder.textureView);
    PreviewSurfaceListener previewSurfaceListener = new PreviewSurfaceListener(context);
    previewSurfaceListener.clipStack = videoPreviewHolder.videoPlayer;
    videoPreviewHolder.textureView = previewSurfaceListener.createTextureView(context);
    videoPreviewHolder.textureView.setSurfaceTextureListener(previewSurfaceListener);
    videoPreviewHolder.textureView.setAspectRatio(aspectRatio);
    // Index 0 puts the texture view beneath the frame's other children, and the frame takes the
    // same aspect ratio as the view.
    videoPreviewHolder.frame.addView(videoPreviewHolder.textureView, 0);
    videoPreviewHolder.frame.aspectRatio = aspectRatio;
    MediaViewLayout.apply(new PreviewLayoutSpec(), videoPreviewHolder.frame, videoPreviewHolder.videoPlayer, videoPreviewHolder.textureView);
    return videoPreviewHolder.videoPlayer;
  }
}
