package com.bririnix.megaphone;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.megaphone.model.PagingInfo;

/**
 * Reports a click on the megaphone's dismiss button to the listener.
 */
final class DismissClickListener implements View.OnClickListener {
  final MegaphoneListener megaphoneListener;
  final PagingInfo model;

  DismissClickListener(MegaphoneListener megaphoneListener, PagingInfo model) {
    this.megaphoneListener = megaphoneListener;
    this.model = model;
  }

  @Override
  public final void onClick(View v) {
    // The opening call's return value goes into the closing call, pairing the two around the
    // dismiss callback.
    int _enterTime = Logger.a(a.b, 1, 1784351318);
    this.megaphoneListener.onDismiss(this.model);
    Logger.a(a.b, 2, -92083683, _enterTime);
  }
}
