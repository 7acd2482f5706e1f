/*
 * Posts message 2 to the layouts' focus handler 50 ms after the search field loses focus, and
 * cancels it if focus comes back first.
 */
package com.bririnix.direct.ui;

import android.view.View;

final class SearchFieldFocusListener
  implements View.OnFocusChangeListener
{
  final FeedTextLayouts layouts;
  
  SearchFieldFocusListener(FeedTextLayouts feedTextLayouts)
  {
    this.layouts = feedTextLayouts;
  }
  
  @Override
  public final void onFocusChange(View v, boolean hasFocus)
  {
    // Losing and regaining focus within 50 ms sends nothing.
    if (!hasFocus) {
      this.layouts.focusHandler.sendEmptyMessageDelayed(2, 50L);
    } else {
      this.layouts.focusHandler.removeMessages(2);
    }
  }
}
