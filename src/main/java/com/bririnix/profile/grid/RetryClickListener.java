/*
 * Click handler attached to the error block built by the grid adapter's rebuild. A tap asks that
 * adapter's load-more controller to load again.
 */
package com.bririnix.profile.grid;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class RetryClickListener implements View.OnClickListener {

  final ProfileGridAdapter owner;

  RetryClickListener(final ProfileGridAdapter grid) {
    this.owner = grid;
  }

  @Override
  public final void onClick(final View view) {
    final int traceId = Logger.a(a.b, 1, 1258771172);
    this.owner.loadMore.loadMore();
    Logger.a(a.b, 2, 1488883757, traceId);
  }
}
