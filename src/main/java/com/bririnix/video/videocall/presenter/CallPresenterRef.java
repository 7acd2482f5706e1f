package com.bririnix.video.videocall.presenter;

/**
 * Reference back to a call video layout
 */
public final class CallPresenterRef
{
  /**
   * Layout this reference points to
   */
  public final CallVideoLayout layout;

  /**
   * Builds a reference to the given layout
   *
   * @param presenter the layout this reference points to
   */
  CallPresenterRef(CallVideoLayout presenter)
  {
    // CallVideoLayout creates this in its constructor, pointing back at itself.
    layout = presenter;
  }
}
