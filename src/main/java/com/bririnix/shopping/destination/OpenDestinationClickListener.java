/*
 * On click, pushes a new ShoppingDestinationFragment onto the back stack of the shoppable media
 * fragment's fragment manager with the default transition.
 */
package com.bririnix.shopping.destination;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.shopping.provider.ShoppingProvider;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

final class OpenDestinationClickListener
  implements View.OnClickListener
{
  final ShoppableMediaFragment fragment;

  OpenDestinationClickListener(ShoppableMediaFragment shoppableMediaFragment)
  {
    fragment = shoppableMediaFragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The returned value is handed to the closing call at the end, bracketing the navigation.
    int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -300472068);
    BackStackRequest backStackRequest = new BackStackRequest(fragment.getFragmentManager());
    ShoppingProvider.current.getShoppingConfig();
    // A fresh fragment instance is created on every click.
    backStackRequest.fragment = new ShoppingDestinationFragment();
    backStackRequest.commit(BackStackTransition.DEFAULT);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1570939519, i);
  }
}
