package com.bririnix.feed.ui.header;

import android.content.Context;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.ui.animation.AnimationBuilder;

public final class CtaBinder {

  /**
   * Cancels the pending hide and animates the CTA out of view.
   */
  static void hideCta(CtaViewHolder cta) {
    com.facebook.tools.dextr.runtime.a.e.a(cta.handler, cta.hideRunnable);
    AnimationBuilder animation = AnimationBuilder.of(cta.getCtaView());
    animation.config.cancelPrevious = true;
    // Mirrors the show animation, moving from 0 down by rowHeight. The reset listener then clears
    // isLiked so the CTA can show again.
    AnimationBuilder hideAnimation = animation.translateY(0.0F, cta.rowHeight);
    hideAnimation.endListener = new CtaAnimationResetListener(cta);
    hideAnimation.start();
  }

  /** Animates the CTA out: the same as hideCta, under the name its listeners and runnable use. */
  static void startAnimation(CtaViewHolder cta) {
    hideCta(cta);
  }

  /**
   * Binds the CTA to a feed item and its view state.
   * Shows the view if the state's isLiked flag is set.
   */
  public static void bindCta(
      CtaViewHolder cta,
      FeedItem feedItem,
      FeedItemViewState viewState,
      Context context,
      CtaSection section) {
    // Detaches from the previous view state only when it changes, so a reused holder stops hearing
    // the old item's events.
    if (cta.viewModel != null && cta.viewModel != viewState) {
      cta.viewModel.removeListener(cta);
    }
    cta.feedItem = feedItem;
    cta.viewModel = viewState;
    cta.viewModel.addListener(cta);
    cta.rowHeight = context.getResources().getDimensionPixelSize(R.dimen.cta_row_height);
    cta.clickListener = new TombstoneHideClickListener(cta, section);
    cta.metadataClickListener = new TombstoneUndoClickListener(cta, section);
    cta.hideRunnable = new TombstoneAnimationRunnable(cta);

    // Visibility is applied only to an inflated row. Before the first getCtaView call there is no
    // view to update.
    int visibility = viewState.isLiked ? View.VISIBLE : View.GONE;
    if (cta.rootView != null) {
      cta.rootView.setVisibility(visibility);
    }
  }
}
