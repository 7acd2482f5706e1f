/*
 * Takes the same steps as SearchFieldClickListener, with its own Logger.a ids: it focuses the
 * shared layouts' search input and opens the soft keyboard.
 */
package com.bririnix.direct.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.util.DisplayUtil;

final class SearchFieldTapListener
  implements View.OnClickListener
{
  final FeedTextLayouts layouts;
  
  SearchFieldTapListener(FeedTextLayouts feedTextLayouts)
  {
    this.layouts = feedTextLayouts;
  }
  
  @Override
  public final void onClick(View v)
  {
    // The returned int is handed to the matching call at the end of onClick.
    int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2021662364);
    this.layouts.focusSearch();
    this.layouts.searchInput.requestFocus();
    DisplayUtil.showSoftKeyboard((View)this.layouts.searchInput);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1710484509, i);
  }
}
