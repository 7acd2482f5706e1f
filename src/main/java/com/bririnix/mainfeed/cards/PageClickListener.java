/*
 * Forwards a tap on a slide card to the adapter's listener, passing the position captured when the
 * card was bound.
 */
package com.bririnix.mainfeed.cards;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class PageClickListener
  implements View.OnClickListener
{
  final SlideCardAdapter parent;
  final int position;
  
  PageClickListener(SlideCardAdapter parent, int position)
  {
    this.parent = parent;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view)
  {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 274681984);
    // The listener is read at click time, so the tap goes to whichever delegate the adapter holds
    // at that moment.
    parent.listener.onCardClicked(position);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1328125627, traceId);
  }
}
