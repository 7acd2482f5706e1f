/*
 * Holds a reference to the panel it was created for and has no behaviour of its own.
 */
package com.bririnix.video.live.ui.comments;

public final class ControllerHolder {
  public final CommentInputPanel owner;

  ControllerHolder(CommentInputPanel commentInputPanel) {
    this.owner = commentInputPanel;
  }
}
