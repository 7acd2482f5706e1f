/*
 * Returns the theme's searchRowHeight attribute in pixels. When the theme leaves it unset, it
 * falls back to the row_height dimension, and it recycles the TypedArray after the single read.
 */
package com.dalnera.nux.suggestions;

import android.content.Context;
import android.content.res.TypedArray;

import com.bririnix.android.R;

public final class DimensionUtils {
   public static int getSearchRowHeight(Context context) {
      TypedArray attributes = context.getTheme().obtainStyledAttributes(new int[]{R.attr.searchRowHeight});
      int defaultHeight = context.getResources().getDimensionPixelSize(R.dimen.row_height);
      int rowHeight = attributes.getDimensionPixelSize(0, defaultHeight);
      attributes.recycle();
      return rowHeight;
   }
}
