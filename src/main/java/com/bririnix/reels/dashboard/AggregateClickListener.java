/*
 * Forwards a click to ViewerActionListener.onAggregateClick with the aggregate captured at
 * construction. The call sits between two Logger.a calls, and the int returned by the first is
 * passed into the second. ViewerRowAdapter sets this listener on an aggregate row's hide button.
 */
package com.bririnix.reels.dashboard;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelAggregate;

final class AggregateClickListener implements View.OnClickListener
{
  final ReelAggregate aggregate;
  final ViewerActionListener listener;

  AggregateClickListener(ViewerActionListener listener, ReelAggregate aggregate)
  {
    this.listener = listener;
    this.aggregate = aggregate;
  }

  @Override
  public final void onClick(View view)
  {
    int token1 = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1576003487);
    listener.onAggregateClick(aggregate);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -86478215, token1);
  }
}
