package com.bririnix.video.videocall.presenter;

/**
 * Object holding references to video call view content
 */
public final class ViewPresenterPair
{
  /**
   * Bundle holding the call view and its participant entry
   */
  public final CallViewBundle presenterHolder;

  /**
   * Detacher for the call view
   */
  public final ViewDetacher detacher;

  /**
   * Builds a pair of a call view bundle and its detacher
   *
   * @param holder bundle holding the call view and its participant entry
   */
  public ViewPresenterPair(CallViewBundle holder, ViewDetacher detacher)
  {
    // Only stores both references; neither is checked against null or against the other.
    presenterHolder = holder;
    this.detacher = detacher;
  }
}
