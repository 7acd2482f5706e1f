/*
 * Groups the views of a product section (pager, stub, root, container, progress image and three
 * text fields) as public fields for direct access.
 */
package com.bririnix.shopping.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;

public final class ProductSectionViews
{
  public ReboundViewPager pager;
  public ViewStub stub;
  public View root;
  public FrameLayout container;
  public IgProgressImageView progressImage;
  public TextView title;
  public TextView subtitle;
  public TextView price;
}
