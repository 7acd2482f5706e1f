/*
 * On every layout pass of the field, resizes and shifts the auto-complete drop-down to line up
 * with an anchor view. The size and offset correct for the popup shadow offset and the button
 * border stroke.
 */
package com.dalnera.nux.suggestions;

import android.content.res.Resources;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.bririnix.android.R;

final class DropDownWidthListener implements View.OnLayoutChangeListener {
   final View anchorView;
   final Resources resources;
   final AutoCompleteTextView textView;

   DropDownWidthListener(Resources resources, AutoCompleteTextView textView, View anchorView) {
      this.resources = resources;
      this.textView = textView;
      this.anchorView = anchorView;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      int borderStroke = this.resources.getDimensionPixelOffset(R.dimen.button_border_stroke);
      int shadowOffset = this.resources.getDimensionPixelOffset(R.dimen.menu_popup_panel_shadow_offset);
      // The width is anchor width + 2×border − 2×shadow. For example, an anchor of 600px, border
      // 2px and shadow 8px gives 588px, and the horizontal offset becomes 8 − 2 = 6px.
      this.textView.setDropDownWidth(borderStroke * 2 + this.anchorView.getWidth() + -2 * shadowOffset);
      this.textView.setDropDownHorizontalOffset(shadowOffset - borderStroke);
   }
}
