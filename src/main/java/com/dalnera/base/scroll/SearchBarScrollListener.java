/*
 * Makes a header view follow the list item at position 1, and drives the search bar's reveal from
 * how far that header has moved. onScroll finds the header's translation from where that anchor
 * item sits, then turns it into a progress where 0 is the header at rest and 1 is the header moved
 * up by its own height. Unless the search bar is animating in or out, that progress is applied to
 * the bar's overlay, title, field, icons and hint text. Reaching full reveal sets fullyRevealed on
 * the controller and runs an expansion the controller was holding.
 */
package com.dalnera.base.scroll;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dalnera.ui.widget.search.SearchAnimation;
import com.dalnera.ui.widget.search.SearchState;
import com.dalnera.ui.widget.search.SearchBarViews;
import com.dalnera.ui.widget.search.SearchHeaderController;

public final class SearchBarScrollListener implements AbsListView.OnScrollListener {
   private final View headerView;
   private final SearchHeaderController searchLayout;
   /**
    * Adapter position of the child the header follows.
    */
   private final int anchorPosition = 1;
   /**
    * Last measured height of the anchor child, reused once the anchor has scrolled off the top; it
    * stays 0 until the anchor has been seen.
    */
   private int childHeight;

   public SearchBarScrollListener(View headerView, SearchHeaderController searchLayout) {
      this.headerView = headerView;
      this.searchLayout = searchLayout;
   }

   @Override
   public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      int firstVisible = listView.getFirstVisiblePosition();
      int lastVisible = listView.getLastVisiblePosition();
      int headerHeight = this.headerView.getMeasuredHeight();
      float translationY;
      if(firstVisible <= this.anchorPosition && lastVisible >= this.anchorPosition) {
         // The child index is the anchor's position minus the first visible position. With a 100
         // px header, an anchor top of 40 gives -60, and a top of 150 or more gives 0.
         View anchorChild = listView.getChildAt(this.anchorPosition - firstVisible);
         this.childHeight = anchorChild.getHeight();
         int top = anchorChild.getTop();
         if(top < headerHeight) {
            translationY = (float)(top - headerHeight);
         } else {
            translationY = 0.0F;
         }
      } else if(firstVisible < this.anchorPosition) {
         // The anchor is still below the visible rows, so the header stays in place.
         translationY = 0.0F;
      } else {
         // The anchor has scrolled past the top: a 100 px header and an 80 px child give -180.
         translationY = (float)(-headerHeight - this.childHeight);
      }

      this.headerView.setTranslationY(translationY);
      // Reduces to translationY / -headerHeight: -60 over 100 gives 0.6, and -180 gives 1.8.
      float progress = (translationY - 0.0F) / (float)(-headerHeight - 0) * 1.0F + 0.0F;
      SearchHeaderController controller = this.searchLayout;
      // 1.8 splits into a reveal of 1 and an overscroll of 0.8; at 0.6 the overscroll is 0.
      float revealProgress = Math.min(Math.max(0.0F, progress), 1.0F);
      float overscrollProgress = Math.max(progress - 1.0F, 0.0F);
      // Leave the views alone while the search bar runs its own transition
      if(controller.searchBar.state != SearchState.ANIMATING_IN && controller.searchBar.state != SearchState.ANIMATING_OUT) {
         SearchBarViews views = controller.searchBar.views;
         View overlay = views.overlay;
         View clearButton = views.clearButton;
         View searchIcon = views.searchIcon;
         View background = views.background;
         View leadingIcon = views.leadingIcon;
         View titleView = views.titleView;
         View searchField = views.searchField;
         TextView hintText = views.hintText;
         // Any reveal above zero shows the overlay and slides the title and the field together.
         if(revealProgress > 0.0F) {
            float offsetX = (float)com.facebook.l.k.a(revealProgress, 0.0, 1.0, controller.searchFieldOffset, -SearchHeaderController.getCollapsedOffset(controller) + controller.searchFieldOffset);
            overlay.setVisibility(View.VISIBLE);
            // The overlay slides up from headerHeight to 0: at 0.6 with a 100 px header it sits at
            // 40.
            overlay.setTranslationY((1.0F - revealProgress) * headerHeight);
            // The shift flips sign for right-to-left layouts and is measured past the leading
            // icon's width.
            float translationX = (controller.isRtl ? -1 : 1) * (offsetX - leadingIcon.getWidth());
            titleView.setTranslationX(translationX);
            titleView.setAlpha(1.0F - revealProgress);
            // The leading icon hides at once while the title fades with the reveal.
            leadingIcon.setAlpha(0.0F);
            searchField.setTranslationX(translationX);
            searchField.setAlpha(1.0F);
            background.setAlpha(1.0F);
            SearchHeaderController.applyOverscrollProgress(controller, overscrollProgress, headerHeight);
            // Pivot at the left edge and vertical centre, so scaling keeps the text anchored
            // there.
            hintText.setPivotX(0.0F);
            hintText.setPivotY(hintText.getHeight() / 2.0F);
            // Only at full reveal is the final size set for real and the scale reset to 1.
            if(revealProgress < 1.0F) {
               // Scale the text instead of resizing it on every frame
               float scale = (float)com.facebook.l.k.a(revealProgress, 0.0, 1.0, controller.initialTextSize, controller.finalTextSize) / controller.initialTextSize;
               hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, controller.initialTextSize);
               hintText.setScaleX(scale);
               hintText.setScaleY(scale);
            } else {
               hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, controller.finalTextSize);
               hintText.setScaleX(1.0F);
               hintText.setScaleY(1.0F);
            }
         } else {
            // No reveal restores the resting state: overlay hidden and back in place, white
            // background, clear button hidden, and no click listener on the field.
            overlay.setVisibility(View.INVISIBLE);
            overlay.setTranslationY(0.0F);
            overlay.setAlpha(1.0F);
            background.setBackgroundColor(Color.WHITE);
            searchIcon.setAlpha(1.0F);
            clearButton.setAlpha(0.0F);
            titleView.setAlpha(1.0F);
            leadingIcon.setAlpha(1.0F);
            searchField.setOnClickListener(null);
         }

         // Exact equality is needed, so only a fully clamped reveal counts; the held expansion
         // runs once and is then cleared.
         if(revealProgress == 1.0F) {
            controller.fullyRevealed = true;
            if(controller.pendingExpand) {
               controller.searchBar.transitionTo(true, SearchAnimation.SCROLL, 0.0F, 0.0F);
               controller.pendingExpand = false;
            }
         } else {
            controller.fullyRevealed = false;
         }
      }
   }

   /**
    * Only the scroll position matters, so changes of scroll state are ignored.
    */
   @Override
   public final void onScrollStateChanged(AbsListView listView, int scrollState) {
   }
}
