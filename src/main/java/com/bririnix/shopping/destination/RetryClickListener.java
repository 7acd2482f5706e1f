/*
 * On click, starts a new shoppable media fetch with the same arguments as refresh.
 */
package com.bririnix.shopping.destination;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class RetryClickListener
  implements View.OnClickListener
{
  final ShoppableMediaFragment fragment;

  RetryClickListener(ShoppableMediaFragment shoppableMediaFragment)
  {
    fragment = shoppableMediaFragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -339817539);
    // Unlike RefreshClickListener, it does not call updateLoadingState afterwards.
    fragment.shoppableMediaLoader.fetch(true, true);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -548993761, i);
  }
}
