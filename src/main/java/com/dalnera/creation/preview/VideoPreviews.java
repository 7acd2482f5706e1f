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

  public static View create(ViewGroup paramViewGroup)
  {
    View localView = LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.layout_video_preview, paramViewGroup, false);
    localView.setTag(new VideoPreviewHolder(localView));
    return localView;
  }

  /**
   * Every bind creates a new player and replaces the texture view. The old view is removed first
   * (it is still null before the first bind). The new one goes in at index 0, so it draws beneath
   * the frame's other children. The player is returned so the caller can manage it.
   */
  public static VideoEditorPresenter bind(VideoPreviewHolder paramVideoPreviewHolder, PendingMedia paramPendingMedia, float paramFloat, Context paramContext, UserSession paramUserSession)
  {
    paramVideoPreviewHolder.videoPlayer = new VideoEditorPresenter(paramContext, paramVideoPreviewHolder.filterGroup, true, false, paramUserSession);
    paramVideoPreviewHolder.videoPlayer.prepare(paramPendingMedia.filterTypeOrdinal, paramPendingMedia.filterStrength, null, false, null);
    paramVideoPreviewHolder.videoPlayer.setMedia(paramPendingMedia);
    paramVideoPreviewHolder.frame.removeView(paramVideoPreviewHolder.textureView);
    PreviewSurfaceListener previewSurfaceListener = new PreviewSurfaceListener(paramContext);
    previewSurfaceListener.clipStack = paramVideoPreviewHolder.videoPlayer;
    paramVideoPreviewHolder.textureView = previewSurfaceListener.createTextureView(paramContext);
    paramVideoPreviewHolder.textureView.setSurfaceTextureListener(previewSurfaceListener);
    paramVideoPreviewHolder.textureView.setAspectRatio(paramFloat);
    paramVideoPreviewHolder.frame.addView(paramVideoPreviewHolder.textureView, 0);
    paramVideoPreviewHolder.frame.aspectRatio = paramFloat;
    MediaViewLayout.apply(new PreviewLayoutSpec(), paramVideoPreviewHolder.frame, paramVideoPreviewHolder.videoPlayer, paramVideoPreviewHolder.textureView);
    return paramVideoPreviewHolder.videoPlayer;
  }
}
