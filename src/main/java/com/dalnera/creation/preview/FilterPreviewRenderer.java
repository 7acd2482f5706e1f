/*
 * Renders one JPEG through a filter into a TextureView. The constructor detaches its
 * SurfaceTexture from any GL context, retains the shared GL context holder and listens for shader
 * compilation; attachSurface then builds the OnScreenRenderer once, whose input provider reads
 * getInputTexture. Renders are requested by setFilter and by a successful shader compile, and go
 * out only once shaders are ready and the renderer exists, so those two can happen in either
 * order. When a render completes, the attached slot is handed on with the host's main handler.
 */
package com.dalnera.creation.preview;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.bririnix.filterkit.filter.IgFilter;
import com.bririnix.filterkit.gl.BasicTexture;
import com.bririnix.filterkit.gl.Dimensions;
import com.bririnix.filterkit.render.GlContextHolder;
import com.bririnix.filterkit.render.OnScreenRenderer;
import com.bririnix.filterkit.render.RenderListener;
import com.bririnix.filterkit.render.RendererCallback;
import com.bririnix.filterkit.surface.SurfaceTextureTarget;
import com.bririnix.filterkit.texture.Texture;
import com.dalnera.util.creation.ShaderBridge;
import com.dalnera.util.creation.ShaderCompileListener;
import com.dalnera.util.jpeg.JpegBridge;
import com.dalnera.util.jpeg.JpegLoader;
import com.dalnera.util.jpeg.NativeImage;

import java.io.IOException;

public final class FilterPreviewRenderer
  implements RendererCallback, RenderListener, ShaderCompileListener
{
  private SurfaceTexture surfaceTexture = new SurfaceTexture(0);
  private final SurfaceTextureTarget surfaceHandle = new SurfaceTextureTarget(surfaceTexture);
  private final String imagePath;
  private Texture inputTexture;
  OnScreenRenderer renderer;
  private GlContextHolder glContext;
  public FilterSlot slot;

  public FilterPreviewRenderer(String path, GlContextHolder glContextHolder)
  {
    // Detaching leaves the texture free to be attached to another GL context later.
    surfaceTexture.detachFromGLContext();
    glContext = glContextHolder;
    glContext.retain();
    imagePath = path;
    ShaderBridge.addListener(this);
  }

  @Override
  public final void onRenderComplete()
  {
    if (slot != null)
    {
      FilterSlot filterSlot = slot;
      // The host's render listener is cleared before the preview runnable for the slot is handed
      // over with mainHandler.
      filterSlot.host.renderState.listener = null;
      com.facebook.tools.dextr.runtime.a.e.a(filterSlot.host.mainHandler, new PreviewRunnable(filterSlot), 1849830085);
    }
  }

  @Override
  public final void onRenderError(Exception exception)
  {
  }

  @Override
  public final void onShadersCompiled(boolean compiled)
  {
    if (compiled)
      requestRender();
  }

  @Override
  public final void release()
  {
    if (inputTexture != null)
    {
      inputTexture.release();
    }
    inputTexture = null;
    if (surfaceTexture != null)
    {
      surfaceTexture.release();
      surfaceTexture = null;
    }
  }

  // Decodes the source JPEG and uploads it as a texture on first use.
  final Texture getInputTexture()
  {
    if (inputTexture == null)
    {
      NativeImage image;
      try
      {
        image = JpegLoader.decode(imagePath);
      }
      catch (IOException iOException)
      {
        // A decode failure reaches the render caller as an unchecked RuntimeException.
        throw new RuntimeException(iOException);
      }
      int textureId = JpegBridge.uploadTexture(image);
      int width = image.mWidth;
      int height = image.mHeight;
      inputTexture = new BasicTexture(textureId, width, height);
      // The native pixel buffer is released once uploaded; only the texture id and size are kept.
      JpegBridge.releaseNativeBuffer(image.mBufferId);
    }
    return inputTexture;
  }

  private void requestRender() {
    if ((ShaderBridge.isReady()) && (renderer != null))
    {
      glContext.getRenderContext().requestRender(renderer);
    }
  }

  public final void attachSurface(TextureView textureView, int width, int height)
  {
    // One renderer per instance: a second call throws. Output size and buffer size both take the
    // view's width and height.
    if (renderer != null)
      throw new RuntimeException("OnScreenRenderer has been initialized");
    renderer = new OnScreenRenderer(glContext.getRenderContext().eglContext, this, surfaceHandle);
    renderer.setInputProvider(new PreviewTextureProvider(this));
    Dimensions size = new Dimensions(width, height);
    renderer.setOutputSize(size);
    surfaceTexture.setDefaultBufferSize(width, height);
    textureView.setSurfaceTexture(surfaceTexture);
  }

  public final void setFilter(IgFilter igFilter)
  {
    if (renderer != null)
    {
      renderer.filter = igFilter;
      requestRender();
    }
  }
}
