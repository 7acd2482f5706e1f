/*
 * Connects a RecyclerView inside an already inflated view to one RelatedItemsAdapter labelled with
 * the related-items string, and hides the view while items is empty. The adapter is created once
 * in the constructor and reused by every bind, and the layout manager is created lazily on the
 * first non-empty bind.
 */
package com.bririnix.explore.related;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.discovery.related.model.RelatedItem;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.recyclerpager.ItemSpacingDecoration;
import com.dalnera.util.recyclerview.LayoutManagerUtil;

import java.util.ArrayList;
import java.util.List;

public final class RelatedCarouselController {
  public final RelatedItemsAdapter adapter;
  /**
   * bind reads this list only to choose visibility; it does not pass these items to the adapter.
   */
  public List<RelatedItem> items;
  private final Context context;
  private LinearLayoutManager layoutManager;

  public RelatedCarouselController(
      Context context, RelatedItemsHolder state, AnalyticsSession analyticsSession) {
    this.context = context;

    this.adapter =
        new RelatedItemsAdapter(
            state, this.context.getResources().getString(R.string.related_items_label), analyticsSession);
    this.items = new ArrayList<>();
  }

  public final void bind(View view) {
    if (this.items.isEmpty()) {
      // 8 and 0 are the platform's View.GONE and View.VISIBLE values, so an empty list removes the
      // whole row from layout.
      DisplayUtil.setVisibility(view, 8);
    } else {
      DisplayUtil.setVisibility(view, 0);

      RecyclerView recyclerView =
          (RecyclerView) view.findViewById(R.id.related_item_carousel_view);

      recyclerView.addItemDecoration(
          new ItemSpacingDecoration(
              this.context.getResources().getDimensionPixelSize(R.dimen.row_padding),
              this.context.getResources().getDimensionPixelSize(R.dimen.carousel_text_only_divider_width)));

      recyclerView.setAdapter(this.adapter);
      // The grey background is applied on every non-empty bind, with no experiment check.
      recyclerView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.grey_0));

      this.layoutManager = LayoutManagerUtil.getOrCreate(this.layoutManager);

      recyclerView.setLayoutManager(this.layoutManager);
    }
  }
}
