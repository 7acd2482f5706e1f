/*
 * Lazily inflates the collection upsell row from its stub and runs its show and hide cycle.
 * CtaBinder.bindCta must run first: it fills in the item, the view state, the row height, both
 * click listeners and the hide runnable, and getCtaView asserts that the click listener is set.
 * When the view state reports the watched change, onStateChanged marks the state and slides the
 * row up from rowHeight to 0. At the end of that animation, CtaHideScheduler posts hideRunnable on
 * the handler after the delay.
 */
package com.bririnix.feed.ui.header;

import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.ViewStateListener;
import com.dalnera.common.util.checks.Assertions;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.animation.AnimationBuilder;

/**
 * Helper class that manages the inflation and binding of the save-to-collection CTA in the feed.
 */
public final class CtaViewHolder implements ViewStateListener {
  FeedItem feedItem;
  /**
   * This is shared with the listeners and animations. isLiked is set when the row starts to show
   * and cleared when the hide animation ends, which keeps onStateChanged from starting a second
   * show in between.
   */
  FeedItemViewState viewModel;

  View rootView;
  TextView titleText;
  TextView metadataText;
  ColorFilterAlphaImageView chevron;
  View.OnClickListener clickListener;
  View.OnClickListener metadataClickListener;

  ViewStub viewStub;
  /**
   * The pixel offset for both slides: the show animates translateY from this value to 0, and the
   * hide animates from 0 back to it.
   */
  int rowHeight;
  /**
   * Created on the constructing thread, so hideRunnable is posted to that thread's looper.
   */
  final Handler handler = new Handler();
  Runnable hideRunnable;

  public CtaViewHolder(ViewStub viewStub) {
    this.viewStub = viewStub;
  }

  public View getCtaView() {
    // Inflates only on first access and returns the same view afterwards. Listeners are attached
    // here once, so the views keep the listeners that were present at first access.
    if (rootView == null) {
      Assertions.checkNotNull(clickListener, "You must set a click listener before accessing this view");
      rootView = viewStub.inflate();
      rootView.setBackgroundColor(rootView.getContext().getResources().getColor(R.color.grey_0));
      titleText = (TextView) rootView.findViewById(R.id.cta_text);
      titleText.setText(R.string.save_to_collection_upsell);
      titleText.getPaint().setFakeBoldText(true);
      // With the dual-action experiment on, the title gets clickListener, while the metadata text
      // and the chevron, each inflated from its own stub, share metadataClickListener. With it
      // off, the whole row takes clickListener.
      if (AccessExperiments.saveUpsellDualActionEnabled.get()) {
        titleText.setOnClickListener(clickListener);
        Assertions.checkNotNull(metadataClickListener,
            "You must set a click listener before accessing this view");
        metadataText = (TextView) ((ViewStub) rootView.findViewById(R.id.cta_metadata_stub))
          .inflate();
        metadataText.setText(R.string.save_to_collection_view_saved);
        metadataText.getPaint().setFakeBoldText(true);
        metadataText.setOnClickListener(metadataClickListener);
        chevron = (ColorFilterAlphaImageView) ((ViewStub) rootView.findViewById(R.id.cta_chevron_stub))
          .inflate();
        chevron.setNormalColorFilter(-16777216);
        chevron.setOnClickListener(metadataClickListener);
      } else {
        rootView.setOnClickListener(clickListener);
      }
    }
    return rootView;
  }

  @Override
  public void onStateChanged(FeedItemViewState viewState, int flagChanged) {
    // Reacts only to change code 9, and only while the row is not already up. The flag is read
    // from the bound viewModel, not from the viewState argument.
    if (flagChanged == 9 && !viewModel.isLiked) {
      final int delay;

      // The experiment sets how long the row stays up after sliding in: 6000 ms when on and 3000
      // ms otherwise.
      if (AccessExperiments.saveCollectionsUpsellTimingEnabled.get()) {
        delay = 6000;
      } else {
        delay = 3000;
      }
      // Set before the animation starts, so a repeated notification during the show does nothing.
      viewModel.isLiked = true;

      // Animates the row in, then schedules it to hide again after the delay
      AnimationBuilder animation = AnimationBuilder.of(getCtaView());
      // Cancelling the previous animation lets a show interrupt a hide that is still running.
      animation.config.cancelPrevious = true;
      AnimationBuilder showAnimation = animation.translateY(rowHeight, 0.0F);
      showAnimation.endListener = new CtaHideScheduler(this, delay);
      showAnimation.start();
    }
  }
}
