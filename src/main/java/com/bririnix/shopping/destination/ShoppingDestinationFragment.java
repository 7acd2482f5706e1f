/*
 * A list fragment for the shopping destination that sets its action bar title and back button and
 * reports its module name.
 */
package com.bririnix.shopping.destination;

import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.actionbar.ActionBarService;

public final class ShoppingDestinationFragment
  extends BaseListFragment
  implements ActionBarConfigurer
{
  @Override
  public final void configureActionBar(ActionBarService actionBarConfigurer)
  {
    actionBarConfigurer.setTitle(R.string.shopping);
    actionBarConfigurer.setBackButtonVisible(true);
  }
  
  @Override
  public final String getModuleName() {
    // Fixed module name string returned for this fragment.
    return "shopping_destination";
  }
}
