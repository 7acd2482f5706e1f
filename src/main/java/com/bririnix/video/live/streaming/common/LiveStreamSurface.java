package com.bririnix.video.live.streaming.common;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.dalnera.common.async.Callback;
import com.dalnera.common.async.CompletionCallback;

import java.util.List;

/**
 * TargetApi only silences lint; callers must keep this off devices below API 18.
 */
@TargetApi(18)
public interface LiveStreamSurface extends FrameSnapshotListener {
  void release();

  void setSize(int width, int height);

  void attachSurface(Surface surface,
                     Callback<SurfaceTexture> surfaceReadyCallback);

  void setListener(LiveStreamer listener);

  void setCallback(CompletionCallback callback);

  /**
   * The SurfaceTexture is delivered through the callback rather than returned.
   */
  void requestSurface(Callback<SurfaceTexture> callback);

  /** The same as {@link #requestSurface}, under the name the face effect switch calls. */
  default void queueEvent(Callback<SurfaceTexture> callback) {
    requestSurface(callback);
  }

  void setSurfaceListeners(List<com.facebook.video.common.livestreaming.e> surfaceListeners);

  void setPreviewSize(int width, int height);

  void setRenderSize(int width, int height);

  /** The session's outputs, once it has initialized: they replace the current ones. */
  default void onInitialized(List<com.facebook.video.common.livestreaming.e> outputs) {
    setSurfaceListeners(outputs);
  }

  /** The same as {@link #setSurfaceListeners}. */
  default void update(List<com.facebook.video.common.livestreaming.e> outputs) {
    setSurfaceListeners(outputs);
  }

  /** The camera's texture size: the frames are drawn at it. */
  default void setCameraSize(int width, int height) {
    setRenderSize(width, height);
  }

  /** The size of the view the preview is shown in. */
  default void setSurfaceSize(int width, int height) {
    setSize(width, height);
  }
}
