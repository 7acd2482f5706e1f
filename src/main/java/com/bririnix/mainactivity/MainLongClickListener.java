/*
 * Passes a tab long press to the activity's static handler, whose boolean result decides whether
 * the press is consumed.
 */
package com.bririnix.mainactivity;

import android.view.View;

final class MainLongClickListener implements View.OnLongClickListener {
  final MainActivity activity;

  MainLongClickListener(MainActivity activity) { this.activity = activity; }

  @Override
  public final boolean onLongClick(View view) {
    return MainActivity.handleTabLongClick(this.activity);
  }
}
