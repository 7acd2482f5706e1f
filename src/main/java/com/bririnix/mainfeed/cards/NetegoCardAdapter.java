/*
 * Supplies the cards of a horizontal carousel. Each card shows one of four fixed images sized to
 * the screen width less the side margins, and tapping a card logs its position through
 * FeedCallbackDelegate. The first card also carries an arrow that loops between a bouncing shrink
 * and a lift animation. That loop starts on bind and restarts whenever a holder is attached to the
 * window.
 */
package com.bririnix.mainfeed.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.mainfeed.feedloader.FeedCallbackDelegate;
import com.dalnera.common.ui.widget.imageview.DrawableFactory;

public final class NetegoCardAdapter extends Adapter<ViewHolder> {
  /**
   * The array is indexed by adapter position, so bindCard needs a position from 0 to 3. Its length
   * is also the item count while no FeedItem data is set.
   */
  private static final int[] cardImages = {
      R.drawable.instagram_business_images_netego_welcome,
      R.drawable.instagram_business_images_netego_props_1,
      R.drawable.instagram_business_images_netego_props_2,
      R.drawable.instagram_business_images_netego_props_3
  };
  private FeedItem data;
  private Context context;
  private FeedCallbackDelegate listener;

  // Initialize parameters
  public NetegoCardAdapter(Context context, FeedCallbackDelegate feedCallbackDelegate) {
    this.context = context;
    this.listener = feedCallbackDelegate;
  }

  // Create and inflate view and return view holder
  public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // Inflating with attachToRoot false lets the RecyclerView add the view itself. Every holder
    // created here is a NetegoCardViewHolder, which the unchecked cast in onViewAttachedToWindow
    // relies on.
    View view = LayoutInflater.from(context).inflate(R.layout.netego_card_image, viewGroup, false);
    return new NetegoCardViewHolder(view);
  }

  // Actually do the shrinking animations for the bouncing arrow.
  public static void startShrinkAnimation(Context context, View view) {
    // The two animations are linked into a loop: the shrink's listener starts the lift when it
    // ends, and the lift's listener starts the shrink, so one call keeps the arrow moving.
    Animation shrinkAnimation = AnimationUtils.loadAnimation(context,
        com.gb.atnfas.R.anim.abc_shrink_fade_out_from_bottom);
    // BounceInterpolator applies only to the shrink; the lift keeps whatever interpolator its
    // resource defines.
    shrinkAnimation.setInterpolator(new BounceInterpolator());
    Animation liftAnimation = AnimationUtils.loadAnimation(context, R.anim.lift_back);
    shrinkAnimation.setAnimationListener(new ShrinkThenLiftListener(view, liftAnimation));
    liftAnimation.setAnimationListener(new LiftThenShrinkListener(view, shrinkAnimation));
    view.startAnimation(shrinkAnimation);
  }

  // Bind the card image, the arrow animation on the first card and the click listener
  public static void bindCard(
      Context context,
      FeedCallbackDelegate feedCallbackDelegate,
      ViewHolder viewHolder,
      int position
  ) {
      Drawable cardDrawable = DrawableFactory.create(context.getResources(), cardImages[position]);
      ((NetegoCardViewHolder) viewHolder).cardImage.setAdjustViewBounds(true);
      ((NetegoCardViewHolder) viewHolder).cardImage.setImageDrawable(cardDrawable);
      // Only position 0 gets the arrow, and only when the inflated layout has an arrow view, since
      // findViewById returns null otherwise.
      if (position == 0 && ((NetegoCardViewHolder) viewHolder).arrowImage != null) {
          Drawable arrowDrawable = DrawableFactory.create(context.getResources(),
              R.drawable.instagram_business_images_netego_arrow);
          ((NetegoCardViewHolder) viewHolder).arrowImage.setImageDrawable(arrowDrawable);
          startShrinkAnimation(context, ((NetegoCardViewHolder) viewHolder).arrowImage);
      }
      int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
      int sideMargin = context.getResources()
          .getDimensionPixelSize(com.gb.atnfas.R.dimen.feed_card_side_margin);
      // The same dimension is taken off both sides, so a 1080 px screen with a 48 px dimension
      // gives a 984 px card. BusinessConversionAdapter uses this resource as the page width.
      int totalMargin = sideMargin + sideMargin;
      ((NetegoCardViewHolder) viewHolder).cardImage.setMaxWidth(screenWidth - totalMargin);
      ((NetegoCardViewHolder) viewHolder).cardImage.setMinimumWidth(screenWidth - totalMargin);
      ((NetegoCardViewHolder) viewHolder).cardImage.setOnClickListener(new NetegoImageClickListener(feedCallbackDelegate, position));
  }

  // Wraps around static bindCard
  public final void onBindViewHolder(ViewHolder holder, int position) {
      if ((holder instanceof NetegoCardViewHolder)) {
          bindCard(context, listener, holder, position);
      }
  }

  // Number of total cards
  public final int getItemCount() {
      if ((data != null) && (data.items != null)) {
        return data.items.size();
      }
      return cardImages.length;
  }

  // Restart arrow animation
  public final void onViewAttachedToWindow(ViewHolder holder) {
      super.onViewAttachedToWindow(holder);
      NetegoCardViewHolder viewHolder = (NetegoCardViewHolder) holder;
      // Attaching restarts the loop from the shrink, so a card scrolled back into view gets its
      // arrow moving again.
      if (viewHolder.arrowImage != null) {
          startShrinkAnimation(context, viewHolder.arrowImage);
      }
  }
}
