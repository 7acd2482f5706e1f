/*
 * On click, starts a new shoppable media fetch and then updates the fragment's loading state.
 */
package com.bririnix.shopping.destination;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class RefreshClickListener
  implements View.OnClickListener
{
  final ShoppableMediaFragment fragment;

  RefreshClickListener(ShoppableMediaFragment shoppableMediaFragment)
  {
    fragment = shoppableMediaFragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1513852170);
    fragment.shoppableMediaLoader.fetch(true, true);
    // Ordered after the fetch call, so the update runs against the loader's post-fetch state.
    ShoppableMediaFragment.updateLoadingState(fragment);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -153988316, i);
  }
}
