/*
 * Feeds a horizontal pager with a fixed set of four cards built in the constructor. The first is a
 * welcome item with the user id; the other three each have a title, an icon and a subtitle.
 * Position 0 is shown with the netego card layout and bound through NetegoCardAdapter, while later
 * positions use the slide layout and are bound from the list. Both bind paths size their views to
 * at least a 300dp card height. Tapping a slide reports its position through PageClickListener.
 */
package com.bririnix.mainfeed.cards;

import android.content.Context;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.mainfeed.feedloader.FeedCallbackDelegate;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

public final class SlideCardAdapter
  extends Adapter<ViewHolder>
{
  private int badgePadding;
  private Context context;
  private List<SlideItem> items;
  FeedCallbackDelegate listener;
  private HorizontalRecyclerPager pager;
  
  public SlideCardAdapter(Context context, HorizontalRecyclerPager pager, User user, FeedCallbackDelegate listener)
  {
    this.context = context;
    Context itemContext = this.context;
    List<SlideItem> slides = new ArrayList<>();
    // The welcome item has no icon, so its iconRes stays null.
    slides.add(new SlideItem(itemContext.getString(R.string.welcome_to_instagram_business_tools) + ", " + user.userId, itemContext.getString(R.string.connect_and_learn_followers)));
    slides.add(new SlideItem(itemContext, R.string.business_profile, Integer.valueOf(R.drawable.profile), R.string.add_phone_email_web_and_location));
    slides.add(new SlideItem(itemContext, R.string.insights, Integer.valueOf(R.drawable.insights), R.string.learn_about_follower));
    slides.add(new SlideItem(itemContext, R.string.promotions, Integer.valueOf(R.drawable.promote), R.string.create_promotions));
    items = slides;
    this.listener = listener;
    this.pager = pager;
  }
  
  @Override
  public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // Type 0 gets the slide layout with its placeholder made visible; any other type gets the
    // netego card layout.
    if (viewType == 0)
    {
      View view = LayoutInflater.from(context).inflate(R.layout.slide_card, parent, false);
      view.findViewById(R.id.placeholder).setVisibility(View.VISIBLE);
      return new SlideViewHolder(view);
    }
    View view = LayoutInflater.from(context).inflate(R.layout.netego_card_image, parent, false);
    return new NetegoCardViewHolder(view);
  }
  
  @Override
  public final void onBindViewHolder(ViewHolder holder, int position)
  {
    // Dispatches on the holder class rather than on the view type, so each holder class has its
    // own bind path.
    if ((holder instanceof SlideViewHolder))
    {
      SlideItem item = items.get(position);
      ((SlideViewHolder)holder).title.setText(item.title);
      ((SlideViewHolder)holder).subtitle.setText(item.subtitle);
      // The image is set and shown only when the item has an icon resource.
      if (item.iconRes != null)
      {
        ((SlideViewHolder)holder).image.setImageResource(item.iconRes.intValue());
        ((SlideViewHolder)holder).image.setVisibility(View.VISIBLE);
      }
      SlideViewHolder slideHolder = (SlideViewHolder)holder;
      ViewGroup.LayoutParams pagerParams = pager.getLayoutParams();
      LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      cardParams.gravity = Gravity.CENTER;
      cardParams.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.card_text_padding));
      // The pager is stretched to the full screen width. Its height can only grow: it keeps the
      // larger of its current height and computeCardHeight().
      int screenWidth = pagerParams.width = context.getResources().getDisplayMetrics().widthPixels;
      pagerParams.height = Math.max(pagerParams.height, computeCardHeight());
      // Each card is the screen width minus the side margin on both sides. For example, a 1080px
      // screen with a 32px margin gives 1016px.
      cardParams.width = screenWidth - context.getResources().getDimensionPixelSize(com.gb.atnfas.R.dimen.feed_card_side_margin) * 2;
      pager.setLayoutParams(pagerParams);
      // The badge height is reused as the subtitle's horizontal padding.
      badgePadding = context.getResources().getDimensionPixelSize(R.dimen.new_badge_height);
      slideHolder.itemView.setLayoutParams(cardParams);
      slideHolder.itemView.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.card_close_button_size), 0, 0);
      slideHolder.itemView.setBackgroundResource(R.drawable.netego_layout_border);
      slideHolder.subtitle.setPadding(badgePadding, 0, badgePadding, 0);
      // The click listener captures the position from this bind.
      holder.itemView.setOnClickListener(new PageClickListener(this, position));
      return;
    }
    if ((holder instanceof NetegoCardViewHolder))
    {
      // Bound with index 0, which matches the only position that uses this holder.
      NetegoCardAdapter.bindCard(context, listener, holder, 0);
      IgImageView cardImage = ((NetegoCardViewHolder)holder).cardImage;
      ViewGroup.LayoutParams imageParams = cardImage.getLayoutParams();
      // Like the pager, the image height only grows to the card height, and FIT_XY stretches the
      // image to fill it.
      imageParams.height = Math.max(imageParams.height, computeCardHeight());
      cardImage.setLayoutParams(imageParams);
      cardImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }
  }
  
  @Override
  public final int getItemCount()
  {
    // Returns 0 for a null list; the private list is assigned only in the constructor, which gives
    // it four items.
    if (items != null) {
      return items.size();
    }
    return 0;
  }
  
  @Override
  public final void onViewAttachedToWindow(ViewHolder holder)
  {
    super.onViewAttachedToWindow(holder);
    // Only netego cards that have an arrow image start the shrink animation, and they start it
    // each time they attach to the window.
    if ((holder instanceof NetegoCardViewHolder))
    {
      NetegoCardViewHolder cardHolder = (NetegoCardViewHolder)holder;
      if (cardHolder.arrowImage != null) {
        NetegoCardAdapter.startShrinkAnimation(context, cardHolder.arrowImage);
      }
    }
  }
  
  /**
   * Converts 300dp to pixels by multiplying by the display density and truncating. A density of
   * 2.625 gives 787.5, which becomes 787px.
   */
  private int computeCardHeight()
  {
    float density = context.getResources().getDisplayMetrics().density;
    return (int)(density * 300.0F);
  }
  
  @Override
  public final int getItemViewType(int position)
  {
    // Position 0 maps to type 1, the netego card; every other position maps to type 0, the slide
    // layout.
    if (position == 0) {
      return 1;
    }
    return 0;
  }
}
