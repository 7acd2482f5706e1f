/*
 * Data for one slide card. The resource constructor resolves both strings at once through the
 * context. The plain constructor takes ready strings and leaves iconRes null, which the adapter
 * treats as having no icon.
 */
package com.bririnix.mainfeed.cards;

import android.content.Context;

public final class SlideItem
{
  public String subtitle;
  public Integer iconRes;
  public String title;
  
  public SlideItem(Context context, int title, Integer icon, int subtitle)
  {
    this.title = context.getString(title);
    this.subtitle = context.getString(subtitle);
    this.iconRes = icon;
  }
  
  public SlideItem(String title, String subtitle)
  {
    this.title = title;
    this.subtitle = subtitle;
    this.iconRes = null;
  }
}
