/*
 * Dialog button listener that finishes the activity no matter which button was pressed; the dialog
 * and button index are ignored.
 */
package com.bririnix.mainactivity;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
  final MainActivity activity;

  FinishOnClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    this.activity.finish();
  }
}
