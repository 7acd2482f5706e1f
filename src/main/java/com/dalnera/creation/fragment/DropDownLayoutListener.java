/*
 * Keeps the caption field's suggestion drop-down sized to the view this listener is attached to.
 * On each layout pass that moves that view's top or bottom edge, it works out a new drop-down
 * height from the view's height and applies it.
 */
package com.dalnera.creation.fragment;

import android.view.View;

import com.gb.atnfas.R;

final class DropDownLayoutListener implements View.OnLayoutChangeListener {
   final EditMediaFragment fragment;
   DropDownLayoutListener(EditMediaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      // Resize the caption suggestions drop-down whenever the vertical bounds change.
      if(oldTop != top || oldBottom != bottom) {
         // A visibility of 0 is View.VISIBLE, so a hidden or gone caption field subtracts nothing.
         int captionEditTextVisible = this.fragment.captionEditText.getVisibility();
         int bottomShadowHeight;
         if(captionEditTextVisible == 0) {
            bottomShadowHeight = this.fragment.captionEditText.getHeight();
         } else {
            bottomShadowHeight = 0;
         }

         // Example: a view 1000px tall, an action bar dimension of 120px and a visible caption
         // field 150px tall give 1000 + 120 - 150 = 970px.
         this.fragment.captionEditText.setDropDownHeight(bottom - top + this.fragment.getContext().getResources().getDimensionPixelSize(R.dimen.action_bar_height) - bottomShadowHeight);
         // A popup that is already open is shown again so that it picks up the new height.
         if(this.fragment.captionEditText.isPopupShowing()) {
            this.fragment.captionEditText.showDropDown();
         }
      }
   }
}
