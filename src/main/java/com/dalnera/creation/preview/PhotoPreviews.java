package com.dalnera.creation.preview;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.creation.base.layout.PreviewLayoutSpec;
import com.dalnera.creation.layout.MediaViewLayout;

import java.io.File;

public final class PhotoPreviews
{
  /**
   * The holder is stored as the view's tag so callers can fetch it again for bind.
   */
  /** The preview pager's name for create. */
  public static View createView(ViewGroup parent)
  {
    return create(parent);
  }

  public static View create(ViewGroup viewGroup)
  {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_photo_preview, viewGroup, false);
    view.setTag(new PhotoPreviewHolder(view));
    return view;
  }

  /**
   * aspectRatio becomes the frame's aspect ratio. The image is loaded from the pending media's
   * local file path as a file URI.
   */
  public static void bind(PhotoPreviewHolder photoPreviewHolder, PendingMedia pendingMedia, float aspectRatio)
  {
    photoPreviewHolder.frame.aspectRatio = aspectRatio;
    photoPreviewHolder.image.setUrl(Uri.fromFile(new File(pendingMedia.imageFilePath)).toString());
    MediaViewLayout.apply(new PreviewLayoutSpec(), photoPreviewHolder.frame, null, null);
  }
}
