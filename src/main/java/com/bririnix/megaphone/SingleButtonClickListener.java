/*
 * Click handler that MegaphoneBinder attaches to each v3 layout button through bindSingleButton;
 * it forwards the captured PagingInfo and ReminderAction to MegaphoneListener.onButtonClicked.
 */
package com.bririnix.megaphone;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.ReminderAction;

/**
 * Reports a click on a megaphone button to the listener.
 */
final class SingleButtonClickListener implements View.OnClickListener {
  final MegaphoneListener megaphoneListener;
  final PagingInfo model;
  final ReminderAction button;

  SingleButtonClickListener(MegaphoneListener megaphoneListener, PagingInfo model,
      ReminderAction button) {
    this.megaphoneListener = megaphoneListener;
    this.model = model;
    this.button = button;
  }

  @Override
  public final void onClick(View v) {
    // The value returned by the first Logger.a call is passed to the second, so the two calls
    // bracket the listener callback.
    int _enterTime = Logger.a(a.b, 1, -1426792502);
    this.megaphoneListener.onButtonClicked(this.model, this.button);
    Logger.a(a.b, 2, -64298706, _enterTime);
  }
}
