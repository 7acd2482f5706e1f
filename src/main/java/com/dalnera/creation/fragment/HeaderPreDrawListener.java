/*
 * A one-shot pre-draw hook that positions the location text under the header once the header views
 * have their sizes. It first removes itself. It then sets margins from the avatar, left and right
 * views according to the layout direction. Finally it fills the text, makes its links clickable
 * and shows it.
 */
package com.dalnera.creation.fragment;

import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.LayoutDirectionUtil;

final class HeaderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   final EditMediaFragment fragment;
   HeaderPreDrawListener(EditMediaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onPreDraw() {
      // Removing the listener first means the layout runs only once, and not again before every
      // later frame.
      this.fragment.headerView.getViewTreeObserver().removeOnPreDrawListener(this);
      FrameLayout.LayoutParams autoCompleteTextViewParams = (FrameLayout.LayoutParams)this.fragment.getLocationTextView().getLayoutParams();
      if(LayoutDirectionUtil.isRtl(this.fragment.getContext())) {
         View left = this.fragment.getLocationTextView();
         int locationTextPadding = this.fragment.getResources().getDimensionPixelSize(R.dimen.media_header_location_padding);
         // setPaddingRelative needs API 17, so on older versions the padding stays as it was.
         if(Build.VERSION.SDK_INT >= 17) {
            left.setPaddingRelative(locationTextPadding, left.getPaddingTop(), left.getPaddingEnd(), left.getPaddingBottom());
         }

         // In right-to-left layout the right margin is measured back from the display edge.
         // Example: a display 1080px wide, rightView ending at 1000px and 24px of header padding
         // give 1080 - 1000 + 24 = 104px.
         autoCompleteTextViewParams.setMargins(this.fragment.avatarView.getWidth(), this.fragment.headerView.getBottom(), DisplayUtil.getDisplayWidth(this.fragment.getContext()) - this.fragment.rightView.getRight() + this.fragment.getResources().getDimensionPixelSize(R.dimen.feed_header_padding), 0);
      } else {
         // In left-to-right layout the text starts at leftView's right edge and keeps an
         // avatar-width gap on the right.
         autoCompleteTextViewParams.setMargins(this.fragment.leftView.getRight(), this.fragment.headerView.getBottom(), this.fragment.avatarView.getWidth(), 0);
      }

      // A highlight colour of 0 is transparent, so tapping a link leaves no highlight.
      this.fragment.getLocationTextView().setHighlightColor(0);
      this.fragment.getLocationTextView().setLayoutParams(autoCompleteTextViewParams);
      this.fragment.getLocationTextView().setVisibility(View.VISIBLE);
      this.fragment.getLocationTextView().setText(EditMediaFragment.buildLocationText(this.fragment));
      this.fragment.getLocationTextView().setMovementMethod(LinkMovementMethod.getInstance());
      // Returning false cancels the current draw pass, so the next pass draws the text with the
      // new layout.
      return false;
   }
}
