/*
 * Forwards a click to ViewerActionListener.onAggregateHide with the aggregate captured at
 * construction. The call sits between two Logger.a calls, and the first call's returned int is
 * passed into the second. ViewerRowAdapter sets this listener on the whole aggregate row
 * container.
 */
package com.bririnix.reels.dashboard;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelAggregate;

final class AggregateHideClickListener implements View.OnClickListener
{
  final ReelAggregate aggregate;
  final ViewerActionListener listener;

  AggregateHideClickListener(ViewerActionListener listener, ReelAggregate aggregate)
  {
    this.listener = listener;
    this.aggregate = aggregate;
  }

  @Override
  public final void onClick(View view)
  {
    int token1 = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1640845189);
    listener.onAggregateHide(aggregate);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1440024547, token1);
  }
}
