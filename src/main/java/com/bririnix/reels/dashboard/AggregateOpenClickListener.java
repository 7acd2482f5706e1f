/*
 * Forwards a click to ViewerActionListener.onAggregateClick with the aggregate captured at
 * construction, between two Logger.a calls that share the first call's returned int.
 * ViewerRowAdapter sets it on an aggregate row's unhide button, so both buttons reach the same
 * callback.
 */
package com.bririnix.reels.dashboard;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelAggregate;

final class AggregateOpenClickListener implements View.OnClickListener
{
  final ReelAggregate aggregate;
  final ViewerActionListener listener;

  AggregateOpenClickListener(ViewerActionListener listener, ReelAggregate aggregate)
  {
    this.listener = listener;
    this.aggregate = aggregate;
  }

  @Override
  public final void onClick(View view)
  {
    int token1 = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1114484870);
    listener.onAggregateClick(aggregate);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1974276175, token1);
  }
}
