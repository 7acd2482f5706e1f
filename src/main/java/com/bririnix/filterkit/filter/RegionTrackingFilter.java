/*
 * Draws a list of photo and GIF assets, each placed, rotated and scaled by the region that applies
 * at the current time. The first render loads every asset once: GIFs into holders, still images
 * into textures, and each loaded asset's regions into a sorted set. Each render then gets every
 * asset's image and picks the region at or below the current time. It builds a transform from that
 * region and draws through a shared `IdentityFilter` with premultiplied-alpha blending. Enabling,
 * disabling, the index and the enabled state are all delegated to that `IdentityFilter`.
 */
package com.bririnix.filterkit.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import com.bririnix.filterkit.context.BitmapTextures;
import com.bririnix.filterkit.context.FilterContext;
import com.bririnix.filterkit.gl.FrameBuffer;
import com.bririnix.filterkit.render.Renderer;
import com.bririnix.filterkit.texture.Texture;
import com.bririnix.filterkit.texture.Viewport;
import com.bririnix.reels.media.ReelsMediaItem;
import com.bririnix.reels.media.ReelsMediaType;
import com.bririnix.reels.model.ReelsRegion;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.math.Matrix4;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.TreeSet;

/**
 * Displays an array of photos and GIFs, following their respective positions
 * as they move around the screen.
 */
public class RegionTrackingFilter implements IgFilter, Serializable {
  public static final Parcelable.Creator<RegionTrackingFilter> CREATOR = new RegionTrackingFilterCreator();
  
  private final List<ReelsMediaItem> assets;
  /**
   * Set on the first render, which loads every asset; later renders reuse what was loaded then.
   */
  private boolean initialized;

  /**
   * Maps assets to their list of regions, ordered chronologically.
   */
  private final Map<ReelsMediaItem, NavigableSet<ReelsRegion>> regionIndex =
    new HashMap<ReelsMediaItem, NavigableSet<ReelsRegion>>();

  /**
   * Does the drawing and holds this filter's enabled state and index; its transform is replaced
   * for every asset drawn.
   */
  private final IdentityFilter identityFilter = new IdentityFilter();

  /**
   * Maps assets to GIF decoders.
   */
  private final Map<ReelsMediaItem, GifBitmapHolder> gifPlayers =
    new HashMap<ReelsMediaItem, GifBitmapHolder>();

  /**
   * Maps assets to Textures. Used for static non-GIF assets.
   */
  private final Map<ReelsMediaItem, Texture> textureByAsset =
    new HashMap<ReelsMediaItem, Texture>();

  /**
   * Used when searching for regions by time.
   */
  private final ReelsRegion searchKey = new ReelsRegion();

  /**
   * Current time within the composition.
   */
  public int time;
  /**
   * Reused for each asset, and reset to identity before each use so nothing carries over between
   * assets.
   */
  private final Matrix4 transform = new Matrix4();

  public RegionTrackingFilter(List<ReelsMediaItem> assets) {
    this.assets = assets;
  }

  @Override
  public final void disable() {
    identityFilter.disable();
  }

  @Override
  public final void setIndex(int index) {
    identityFilter.index = index;
  }

  @Override
  public final void releaseResources(FilterContext context) {
    // Frees the still-image textures and recycles each GIF holder's bitmap; the textures made per
    // GIF frame are already released inside render.
    identityFilter.releaseResources(context);

    for (Texture texture : textureByAsset.values()) {
      texture.release();
    }

    for (GifBitmapHolder gifHolder : gifPlayers.values()) {
      gifHolder.bitmap.recycle();
    }
  }

  @Override
  public final boolean isFinished() {
    return true;
  }

  @Override
  public final void enable() {
    identityFilter.enable();
  }

  @Override
  public final boolean isEnabled() {
    return identityFilter.isEnabled();
  }

  @Override
  public final void render(FilterContext context, Texture target, Viewport viewport)
    throws FilterException {
    if (!initialized) {
      // Set before loading, so a GIF that fails is not retried on later frames.
      initialized = true;

      int n = assets.size();
      for (int i = 0; i < n; ++i) {
        ReelsMediaItem asset = assets.get(i);
        boolean isGif = asset.type == ReelsMediaType.ANIMATED;
        if (isGif) {
          try {
            pl.droidsonroids.gif.a gifDrawable = new pl.droidsonroids.gif.a(
              new pl.droidsonroids.gif.d(asset.path));
            gifPlayers.put(asset, new GifBitmapHolder(gifDrawable));
            // Regions are indexed only after the GIF opens, so a failed GIF has neither a holder
            // nor regions and the draw loop skips it.
            regionIndex.put(asset, new TreeSet<ReelsRegion>(asset.regions));
          } catch (IOException e) {
            // The failure is reported and loading moves on to the next asset.
            ErrorLogger.getInstance().report("failed to render gif", e, true);
          }
        } else {
          Texture texture = context.createTexture(this, asset.path);
          textureByAsset.put(asset, texture);
          regionIndex.put(asset, new TreeSet<ReelsRegion>(asset.regions));
        }
      }
    }

    int n = assets.size();
    for (int i = 0; i < n; ++i) {
      ReelsMediaItem asset = assets.get(i);
      boolean isGif = asset.type == ReelsMediaType.ANIMATED;

      Texture texture;
      if (isGif) {
        GifBitmapHolder gifData = gifPlayers.get(asset);
        if (gifData == null) {
          // The GIF failed to load; skip it.
          continue;
        }
        pl.droidsonroids.gif.a gifHandle = gifData.gifHandle;
        gifHandle.a(time % gifHandle.a.a(), gifData.bitmap);
        // A new texture is built from the holder's bitmap on every render and released at the end
        // of this iteration.
        texture = BitmapTextures.fromBitmap(gifData.bitmap, false);
      } else {
        // Non-GIFs are stored as textures.
        texture = textureByAsset.get(asset);
      }

      NavigableSet<ReelsRegion> regions = regionIndex.get(asset);
      // The shared search key carries only the time. `floor` returns the greatest region not above
      // it in the set's order, or null when all regions come later, in which case this asset is
      // not drawn.
      searchKey.time = time;
      ReelsRegion region = regions.floor(searchKey);
      if (region != null) {
        // Matrix calls post-multiply, so on a vertex the last step acts first: region scale, x
        // squeezed by 1/factor, rotation, x stretched by factor, move to the region position, then
        // y flip. Rotating between the two x scalings makes x and y units equal in pixels, so a
        // rotated image is not sheared on a non-square viewport.
        Matrix.setIdentityM(transform.values, 0);
        Matrix.scaleM(transform.values, 0, 1, -1, 1);

        // Maps region positions from 0..1 to clip space -1..1: x = 0.75 gives 0.5. The flip is
        // applied after this move, so region y = 0 ends at clip y = +1, the top edge.
        float tx = region.x*2f - 1f;
        float ty = region.y*2f - 1f;
        Matrix.translateM(transform.values, 0, tx, ty, 0);
        // Height over width: a 1080 wide, 1920 high viewport gives about 1.778.
        float factor = (float)viewport.getHeight() / viewport.getWidth();
        Matrix.scaleM(transform.values, 0, factor, 1, 1);
        Matrix.rotateM(transform.values, 0, region.rotation, 0, 0, 1);
        Matrix.scaleM(transform.values, 0, 1f/factor, 1, 1);
        Matrix.scaleM(transform.values, 0, region.scaleX, region.scaleY, 1);

        identityFilter.setTransform(transform);

        // Blending is switched on only if it was off and switched back off afterwards, so the
        // caller's enable state is kept; the blend function stays changed.
        boolean blendEnabled = GLES20.glIsEnabled(GLES20.GL_BLEND);
        if (!blendEnabled) {
          GLES20.glEnable(GLES20.GL_BLEND);
        }
        // Source colour plus destination scaled by one minus source alpha composites a
        // premultiplied-alpha image over what is already drawn.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        identityFilter.render(context, texture, viewport);

        if (!blendEnabled) {
          GLES20.glDisable(GLES20.GL_BLEND);
        }
      }

      // Only GIF frame textures are released here; still textures stay in `textureByAsset` until
      // `releaseResources`.
      if (isGif && texture != null) {
        // GIF frame textures are created per frame, so release them here.
        texture.release();
      }
    }
  }

  /** The group's form: draws the assets into the frame buffer over its viewport. */
  @Override
  public final void render(Renderer renderer, Texture target, FrameBuffer frameBuffer)
    throws FilterException {
    // Binds the frame buffer and sets the GL viewport to its area before drawing into it.
    Viewport viewport = new Viewport();
    frameBuffer.getViewport(viewport);
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.getFrameBufferId());
    GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
    // The renderer must also be a `FilterContext`, or this cast throws `ClassCastException`.
    render((FilterContext) renderer, target, viewport);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {

  }
}
