/*
 * Section adapter with a single view type that shows one static layout. It ignores the item and
 * the row state, and returns a recycled view unchanged because nothing is bound.
 */
package com.bririnix.feed.comments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class CtaEmptyAdapter extends SectionAdapterBase {
   private final Context context;

   public CtaEmptyAdapter(Context context) {
      super();
      this.context = context;
   }

   @Override
   public final View getView(int viewType, View convertView, ViewGroup parent, Object item, Object rowState) {
      // Inflates only when no view is passed in; with a recycled view, it is returned as is.
      return convertView == null ? LayoutInflater.from(this.context).inflate(R.layout.layout_cta_empty, parent, false) : convertView;
   }

   @Override
   public final void buildViewTypes(AdapterPosition position, Object item, Object rowState) {
      position.addViewType(0);
   }

   @Override
   public final int getViewTypeCount() {
      return 1;
   }
}
