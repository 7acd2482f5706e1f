package com.bririnix.pendingmedia.service.segmentation;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.upload.UploadAnalyticsLogger;

/**
 * Holds the state of a single render job together with the handler that
 * prepares the media for its rendering strategy.
 */
public class RenderSession {

  public static final Class<?> TAG =
      RenderSession.class;

  public final RenderHandler strategy;
  public PendingMedia media;
  public UploadAnalyticsLogger analyticsLogger;
  public int progress;
  /** The id of this render, the key of the segments it writes. */
  public final String sessionId = java.util.UUID.randomUUID().toString();

  public RenderSession(PendingMedia pendingMedia, UploadAnalyticsLogger analyticsLogger,
      RenderHandler mRenderHandler) {
    strategy = mRenderHandler;
    media = pendingMedia;
    this.analyticsLogger = analyticsLogger;
  }




  /**
   * The long sum is narrowed to int, so totals past Integer.MAX_VALUE wrap around.
   */
  public final void addProgress(long newProgress) {
    progress = (int) (progress + newProgress);
  }
}
