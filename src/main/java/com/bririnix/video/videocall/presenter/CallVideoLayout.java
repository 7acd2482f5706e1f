package com.bririnix.video.videocall.presenter;

import com.bririnix.igrtc.webrtc.RenderSurface;

/**
 * Layout state for a call participant view
 */
public final class CallVideoLayout
{
  /**
   * Information about the call
   */
  public CallSessionInfo session;

  /**
   * View this layout belongs to
   */
  public final RenderSurface renderView;

  /**
   * Video view width
   */
  public final int width;

  /**
   * Video view height
   */
  public final int height;

  /**
   * Reference back to this layout
   */
  public final CallPresenterRef renderRef;

  /**
   * Not set by the constructor, so it starts false.
   */
  public boolean mirrored;

  /**
   * Not set by the constructor, so it starts at 0, not 1.
   */
  public float scale;

  /**
   * Creates a layout for the given view
   * @param renderView the view this object belongs to
   * @param width width of the view
   * @param height height of the view
   */
  public CallVideoLayout(RenderSurface renderView, int width, int height)
  {
    this.renderView = renderView;
    // Created before width and height are set; the reference only stores this.
    renderRef = new CallPresenterRef(this);
    this.width = width;
    this.height = height;
  }
}
