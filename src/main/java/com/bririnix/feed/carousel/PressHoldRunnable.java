/*
 * Fires the save long-click only if the touch listener still reports pressed when this runs, so a
 * press released earlier does nothing.
 */
package com.bririnix.feed.carousel;

final class PressHoldRunnable implements Runnable {
  final SaveTouchListener touchListener;

  PressHoldRunnable(SaveTouchListener saveTouchListener) {
    this.touchListener = saveTouchListener;
  }

  @Override
  public final void run() {
    if (this.touchListener.pressed) {
        this.touchListener.listener.onSaveLongClick(this.touchListener.item, this.touchListener.presenter, this.touchListener.position);
    }
  }
}
