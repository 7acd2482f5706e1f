/*
 * Holds a sponsored carousel header's views and updates them when the bound view state reports a
 * change: the call-to-action label and the page indicator follow the state's slot index.
 */
package com.bririnix.feed.carousel;

import android.view.View;
import android.widget.TextView;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.ViewStateListener;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

public final class SponsoredHeaderHolder implements ViewStateListener {

   /**
    * Public and set from outside; mediaItem must be set before a change with code 4 arrives, since
    * it is read there.
    */
   public FeedItem            mediaItem;
   public FeedItemViewState   state;
   public View                root;
   public TextView            sponsoredLabel;
   public CirclePageIndicator pageIndicator;

   public SponsoredHeaderHolder(View root, TextView sponsoredLabel,
                                CirclePageIndicator pageIndicator) {
      this.root = root;
      this.sponsoredLabel = sponsoredLabel;
      this.pageIndicator = pageIndicator;
      this.sponsoredLabel.getPaint().setFakeBoldText(true);
   }

   @Override
   public final void onStateChanged(FeedItemViewState state, int i) {
      // Only change code 4 acts; every other code leaves the views untouched.
      if (i == 4) {
         int slotIndex = state.slotIndex;
         boolean showCta = SponsoredUtils.shouldShowCta(this.mediaItem, slotIndex);
         // When no call to action applies at this slot, the label keeps its earlier text, while
         // the indicator below still moves to the slot.
         if (showCta) {
            this.sponsoredLabel.setText(SponsoredUtils.getCtaText(this.sponsoredLabel.getContext(),
                    this.mediaItem, slotIndex));
         }
         this.pageIndicator.setCurrentPage(slotIndex, false);
      }
   }
}
