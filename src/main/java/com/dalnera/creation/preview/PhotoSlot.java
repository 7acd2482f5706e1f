/*
 * A carousel slot that shows a photo with its filter group in a TextureView placed beneath the
 * other children of the item's container, at the session's aspect ratio. markDirty only sets a
 * flag, renderIfDirty draws once the surface is ready, and the first draw happens when the surface
 * arrives. process submits the photo for the UPLOAD target, with the listener passed inside the
 * request, and returns whether the renderer accepted it.
 */
package com.dalnera.creation.preview;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.filterkit.filter.IgFilterGroup;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.PendingDoneListener;
import com.dalnera.creation.base.PhotoSession;
import com.dalnera.creation.base.ui.ConstrainedTextureView;
import com.dalnera.creation.photo.edit.render.RenderTarget;
import com.dalnera.creation.photo.edit.render.PhotoFilterRenderer;
import com.dalnera.creation.photo.edit.render.PhotoRenderRequest;

public final class PhotoSlot
  implements TextureView.SurfaceTextureListener, SpanRange
{
  private final IgFilterGroup filterGroup;
  private final PhotoFilterRenderer filterRenderer;
  private final View view;
  private final ConstrainedTextureView textureView;
  private final PhotoSession photoSession;
  private final CreationSession creationSession;
  private final Rect rect;
  private boolean pendingRender;
  private boolean surfaceReady;

  public PhotoSlot(View itemView, PhotoFilterRenderer photoFilterRenderer, IgFilterGroup igFilterGroup, CreationSession session, PhotoSession photo)
  {
    view = itemView;
    textureView = new ConstrainedTextureView(view.getContext());
    textureView.setSurfaceTextureListener(this);
    textureView.setAspectRatio(session.aspectRatio);
    ViewGroup viewGroup = (ViewGroup)itemView.findViewById(R.id.filter_view_container);
    viewGroup.addView(textureView, 0);
    filterRenderer = photoFilterRenderer;
    filterGroup = igFilterGroup;
    rect = new Rect();
    photoSession = photo;
    creationSession = session;
    surfaceReady = false;
  }

  @Override
  public final Bitmap getBitmap(int width, int height)
  {
    return textureView.getBitmap(width, height);
  }

  @Override
  public final void markDirty()
  {
    pendingRender = true;
  }

  @Override
  public final boolean process(PendingDoneListener pendingDoneListener)
  {
    PhotoRenderRequest renderRequest = new PhotoRenderRequest(view.getContext(), photoSession, null, pendingDoneListener, creationSession.renderConfig, creationSession.outputConfig);
    RenderTarget[] targets = { RenderTarget.UPLOAD };
    return filterRenderer.process(renderRequest, filterGroup, targets);
  }

  @Override
  public final void renderIfDirty()
  {
    // Both flags are needed: a dirty slot without a surface stays dirty until it is asked again
    // after the surface is ready.
    if ((pendingRender) && (surfaceReady))
    {
      pendingRender = false;
      filterRenderer.render(filterGroup);
    }
  }

  @Override
  public final boolean isVideo()
  {
    return false;
  }

  @Override
  public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
  {
    // The renderer attaches to the texture and draws at once; surfaceReady is set only after that
    // first draw.
    filterRenderer.attach(textureView, width, height);
    filterRenderer.render(filterGroup);
    surfaceReady = true;
  }

  @Override
  public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
  {
    // Returning true lets the TextureView release the SurfaceTexture; the renderer is detached and
    // renderIfDirty draws nothing until a new surface arrives.
    surfaceReady = false;
    filterRenderer.detach();
    return true;
  }

  @Override
  public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
  {
  }

  @Override
  public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
  {
  }
}
