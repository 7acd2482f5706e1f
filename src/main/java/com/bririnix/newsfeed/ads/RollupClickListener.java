/*
 * Expands a FollowRollupSection when clicked; a click on an already expanded section does nothing,
 * so this listener never collapses it.
 */
package com.bririnix.newsfeed.ads;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class RollupClickListener
  implements View.OnClickListener
{
  final FollowRollupSection section;
  
  RollupClickListener(FollowRollupSection followRollupSection)
  {
    section = followRollupSection;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The id from this call is passed to the closing Logger call below.
    int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1383170239);
    if (!section.isExpanded()) {
      section.setExpanded(true);
    }
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 927779326, i);
  }
}
