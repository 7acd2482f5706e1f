/*
 * Holds the frame and image views of an inflated photo preview layout, hiding its spinner;
 * PhotoPreviews tags views with it and fills it in bind.
 */
package com.dalnera.creation.preview;

import android.view.View;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.IgImageView;

public final class PhotoPreviewHolder
{
  MediaFrameLayout frame;
  IgImageView image;

  public PhotoPreviewHolder(View view)
  {
    view.findViewById(R.id.preview_image_spinner).setVisibility(View.GONE);
    frame = ((MediaFrameLayout)view.findViewById(R.id.preview_image_frame));
    image = ((IgImageView)view.findViewById(R.id.preview_image));
  }
}
