package com.bririnix.pendingmedia.service.segmentation;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.upload.UploadAnalyticsLogger;

/**
 * Render handler that clears the checkpoint info before rendering and never
 * reports a resume state.
 */
public class ClearCheckpointHandler implements RenderHandler {
  private static final Class<?> TAG =
      ClearCheckpointHandler.class;

  public ClearCheckpointHandler() {
  }

  /**
   * Every render starts over; no segments from an earlier attempt are kept for reuse.
   */
  @Override
  public final void prepareForRender(PendingMedia pendingMedia) {
    // clear segment job info before rendering
    pendingMedia.segmentCollection.reset();
  }

  @Override
  public final void logResumeState(PendingMedia pendingMedia,
      UploadAnalyticsLogger analyticsLogger, int asyncRenderRetryCount) {
    // resume state is never reported
  }
}
