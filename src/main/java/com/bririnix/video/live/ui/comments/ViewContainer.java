/*
 * Wraps the view group that the permission rationale view is built into.
 */
package com.bririnix.video.live.ui.comments;

import android.view.ViewGroup;

public final class ViewContainer {
  ViewGroup container;

  public ViewContainer(ViewGroup viewGroup) {
    this.container = viewGroup;
  }
}
