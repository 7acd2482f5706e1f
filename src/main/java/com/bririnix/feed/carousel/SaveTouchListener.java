/*
 * Detects a press-and-hold on the save button through a touch listener on the whole row. A down
 * event whose x falls inside the button's edges sets pressed and schedules a PressHoldRunnable. Up
 * or cancel clears pressed, so a runnable that runs afterwards does nothing.
 */
package com.bririnix.feed.carousel;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class SaveTouchListener implements View.OnTouchListener {
  private final UfiViewHolder holder;
  public final UfiListener listener;
  public boolean pressed;
  public final int position;
  public final FeedItem item;
  public final FeedItemViewState presenter;

  public SaveTouchListener(UfiViewHolder ufiViewHolder, FeedItem feedItem,
      FeedItemViewState feedItemViewState, int position, UfiListener ufiListener) {
    this.holder = ufiViewHolder;
    this.item = feedItem;
    this.presenter = feedItemViewState;
    this.position = position;
    this.listener = ufiListener;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Only x is tested, against the button's getLeft and getRight: with edges 900 and 1000, a
        // down at x 950 sets pressed, and one at 850 does not.
        if (motionEvent.getX() >= ((float) this.holder.saveButton.getLeft())
            && motionEvent.getX() <= ((float) this.holder.saveButton.getRight())) {
          this.pressed = true;
          com.facebook.tools.dextr.runtime.a.e.b(new Handler(), new PressHoldRunnable(this), 280L, 1502032119);
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // Clearing pressed here is what stops a scheduled PressHoldRunnable from firing after
        // release.
        this.pressed = false;
        break;
      default:
        break;
    }
    // Returning true consumes every event, including those outside the button, so the row's own
    // touch handling does not run.
    return true;
  }
}
