/*
 * Shows the holder's pressed overlay while a touch is down and hides it on release or cancel;
 * other actions such as moves leave it unchanged.
 */
package com.bririnix.discovery.item.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener used to handle taps on the item overlay
 */
final class OverlayTouchListener implements View.OnTouchListener {
  
  final ChannelOverlayHolder holder;
  
  OverlayTouchListener(ChannelOverlayHolder channelOverlayHolder) {
    this.holder = channelOverlayHolder;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    switch (motionEvent.getAction()) {
        case MotionEvent.ACTION_DOWN:
            holder.pressedOverlay.setVisibility(View.VISIBLE);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            this.holder.pressedOverlay.setVisibility(View.GONE);
            break;
    }
    // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
    return false;
  }
}
