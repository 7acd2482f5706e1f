package com.bririnix.video.videocall.presenter;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.bririnix.igrtc.webrtc.RenderSurface;
import com.bririnix.video.videocall.model.VideoCallParticipantHolder;

import java.util.LinkedList;
import java.util.Map;

/**
 * Pool of remote video call renderers
 */
public final class RendererPool
{
  /**
   * Map of Renderers keyed off participant data
   */
  public final Map<VideoCallParticipantHolder, RenderSurface> renderers;

  /**
   * List of idle renderers
   */
  public final LinkedList<RenderSurface> idleRenderers;

  /**
   * Activity context
   */
  final Context context;

  /**
   * Builds an empty renderer pool
   */
  public RendererPool(Context context)
  {
    this.context = context;
    // A renderer is either mapped to a holder or waiting in the idle list. Renders are taken from
    // the front of the idle list and returned to its back.
    renderers = new ArrayMap<>();
    idleRenderers = new LinkedList<>();
  }
}
