/*
 * Gathers the play button, seek frame indicator and sliding media icon of a video preview layout
 * into a PlaybackIndicators kept in filterGroup, and holds the media frame; VideoPreviews tags
 * views with it and fills videoPlayer and textureView in bind.
 */
package com.dalnera.creation.preview;

import android.view.View;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.creation.base.ui.ConstrainedTextureView;
import com.dalnera.creation.video.util.VideoEditorPresenter;
import com.dalnera.creation.video.ui.indicator.PlaybackIndicators;
import com.dalnera.ui.animation.SlideIconAnimator;
import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

import java.lang.ref.WeakReference;

public final class VideoPreviewHolder
{
  public VideoEditorPresenter videoPlayer;
  MediaFrameLayout frame;
  ConstrainedTextureView textureView;
  PlaybackIndicators filterGroup;

  public VideoPreviewHolder(View view)
  {
    PlaybackIndicators indicators = new PlaybackIndicators().setPlayButton(view.findViewById(R.id.play_button));
    indicators.seekFrameIndicator = view.findViewById(R.id.seek_frame_indicator);
    indicators.mediaIndicator = ((SlideInAndOutIconView)view.findViewById(R.id.media_indicator));
    indicators.iconAnimator = new SlideIconAnimator();
    // The animator keeps only a weak reference to the icon view, and none when the layout has no
    // media indicator.
    indicators.iconAnimator.iconRef = (indicators.mediaIndicator != null ? new WeakReference<>(indicators.mediaIndicator) : null);
    filterGroup = indicators;
    frame = ((MediaFrameLayout)view.findViewById(R.id.creation_image_container));
  }
}
