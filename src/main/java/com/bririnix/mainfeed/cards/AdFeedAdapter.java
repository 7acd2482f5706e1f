/*
 * Renders one sponsored ad unit as a run of list rows inside a sectioned adapter. buildViewTypes
 * decides which rows an item gets. getView creates a row view only when no convertView is passed,
 * then binds it on every call. Ad body rows share an AdViewContext holding the binders, player
 * helper and image loader. Taps go to AdActionClickListener for the title, AdClickListener for the
 * ad body and AdFooterClickListener for the footer button.
 */
package com.bririnix.mainfeed.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.model.AdItem;
import com.bririnix.feed.prefetch.PrefetchUtils;
import com.bririnix.feed.carousel.FeedItemRowHolder;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.carousel.FeedTextHelper;
import com.bririnix.feed.carousel.LabelBelowCommentsBinder;
import com.bririnix.feed.carousel.LabelBelowCommentsHolder;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.CaptionTextLayout;
import com.bririnix.feed.ui.header.FeedItemHolder;
import com.bririnix.feed.ui.header.TombstoneRowBinder;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.feed.ui.visibility.FeedItemFlags;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.mainfeed.feedloader.FeedCallbackDelegate;
import com.dalnera.business.adapter.NetegoTitleHelper;
import com.dalnera.business.adapter.NetegoTitleViewHolder;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.ListSpacer;
import com.dalnera.ui.widget.roundedcornerlayout.RoundedCornerFrameLayout;

public final class AdFeedAdapter
  extends SectionAdapterBase
{
  private Context context;
  /**
   * Passed to the title row's action listener and read at bind time, so it must be set before
   * title rows are bound.
   */
  FeedCallbackDelegate presenter;
  private final SponsoredInfo sponsoredStore;
  /**
   * Used only for type 5 rows; it must be assigned before a hidden item is bound.
   */
  TombstoneRowBinder tombstoneBinder;
  /**
   * Built in the constructor with enabled set to true, which makes the attached-state flag in ad
   * body binding depend only on the view state.
   */
  AdViewContext viewContext;
  
  public AdFeedAdapter(Context context, UserSession session, SponsoredInfo sponsoredInfo, TextLayoutCache textLayoutCache)
  {
    viewContext = new AdViewContext(context, session, true, textLayoutCache, sponsoredInfo);
    this.context = context;
    sponsoredStore = sponsoredInfo;
  }
  
  @Override
  public final View getView(int viewType, View convertView, ViewGroup parent, Object item, Object state)
  {
    View view = convertView;
    // Views are created only on a cache miss. A recycled convertView already has the layout and
    // tag for its type, so only the binding below runs.
    if (convertView == null)
    {
      switch (viewType)
      {
      case 0: 
        view = NetegoTitleHelper.createNetegoTitleView(parent);
        break;
      case 1: 
      {
        AdViewContext adContext = viewContext;
        // The ad body inflates a container and then fills it with four child views from the shared
        // binders. They go in this order: media content, actions, label row, spacer. That order is
        // their stacking in the media container.
        view = LayoutInflater.from(adContext.context).inflate(R.layout.ad4ad_view, parent, false);
        AdLayoutHolder holder = new AdLayoutHolder((LinearLayout)view.findViewById(R.id.outer_layer_background), (RoundedCornerFrameLayout)view.findViewById(R.id.ad4ad_round_corner), (LinearLayout)view.findViewById(R.id.footer_and_media), (FrameLayout)view.findViewById(R.id.prevent_click_layout), (LinearLayout)view.findViewById(R.id.media_view_and_feedback), (ImageView)view.findViewById(R.id.top_layer_prevent_click));
        holder.contentView = adContext.mediaBinder.createView(adContext.context, parent);
        holder.actionView = adContext.actionBinder.createView(adContext.context, parent);
        holder.mediaView = LabelBelowCommentsBinder.inflateRow(adContext.context, parent);
        holder.feedbackView = ListSpacer.createView(adContext.context);
        // The footer button is inflated separately and tagged with its holder, so binding can
        // reach its text without another lookup.
        View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.blue_button_footer, parent, false);
        footer.setTag(new FooterHolder(footer.findViewById(R.id.footer_view)));
        holder.footerView = footer;
        holder.footerContainer.addView(holder.footerView);
        holder.mediaContainer.addView(holder.contentView);
        holder.mediaContainer.addView(holder.actionView);
        holder.mediaContainer.addView(holder.mediaView);
        holder.mediaContainer.addView(holder.feedbackView);
        // Binding for type 1 casts this tag back to AdLayoutHolder and depends on it being set
        // here.
        view.setTag(holder);
        break;
      }
      case 2: 
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad4ad_footer, parent, false);
        break;
      case 3: 
      case 4: 
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_divider, parent, false);
        break;
      case 5: 
        view = TombstoneRowBinder.createView(context, parent, 1);
        break;
      // Only types 0 to 5 exist, matching getViewTypeCount.
      default: 
        throw new UnsupportedOperationException("Unhandled view type");
      }
    }
    AdItem adItem = (AdItem)item;
    FeedItemViewState viewState = (FeedItemViewState)state;
    switch (viewType)
    {
    case 0: 
    {
      // Relies on the view built by NetegoTitleHelper carrying a NetegoTitleViewHolder tag.
      NetegoTitleViewHolder titleHolder = (NetegoTitleViewHolder)view.getTag();
      String title = adItem.title;
      FeedCallbackDelegate delegate = presenter;
      NetegoTitleHelper.bindNetegoTitle(titleHolder, title, new AdActionClickListener(this, delegate, adItem, viewState));
      break;
    }
    case 1: 
    {
      AdViewContext adContext = viewContext;
      AdLayoutHolder holder = (AdLayoutHolder)view.getTag();
      SponsoredInfo sponsoredInfo = sponsoredStore;
      // The top_layer_prevent_click image is made clickable and given AdClickListener, so any tap
      // it receives reports the ad click and navigates.
      holder.outerLayer.setBackgroundResource(com.gb.atnfas.R.drawable.feed_ad_background);
      holder.topLayerPreventClick.setClickable(true);
      holder.topLayerPreventClick.setOnClickListener(new AdClickListener(adContext, adItem, viewState));
      // Paddings are converted from dp and rounded. At density 2.0, 12.5dp becomes 25px
      // horizontally and 9dp becomes 18px vertically.
      int horizontalPadding = Math.round(DisplayUtil.dpToPx(adContext.context, 12.5F));
      int verticalPadding = Math.round(DisplayUtil.dpToPx(adContext.context, 9.0F));
      holder.actionView.findViewById(R.id.row_feed_textview_comments).setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
      // The media is bound before the player state is synced against the same content holder.
      // Player and autoplay state are looked up by the row's selected index and media.
      adContext.mediaBinder.bind((CaptionTextLayout)holder.contentView.getTag(), adItem.media, viewState.selectedIndex, viewState, adContext.adHelper.playerController.getState(viewState.selectedIndex, adItem.media), adContext.viewPool, sponsoredInfo, adContext.adHelper.getAutoplayState(adItem.media), PrefetchUtils.resolveVideoFlag(adItem.media, adContext.showSurvey, adContext.showPromo));
      adContext.adHelper.syncPlayerState((FeedItemHolder)holder.contentView.getTag(), adItem.media);
      // With the context built in the constructor, enabled is true, so the second-to-last flag
      // reduces to viewState.isAttached.
      adContext.actionBinder.bind(adItem.media, viewState, (FeedItemRowHolder)holder.actionView.getTag(), false, false, (!adContext.enabled) || (viewState.isAttached), false);
      adContext.feedbackBinder.bind((LabelBelowCommentsHolder)holder.mediaView.getTag(), adItem.media, viewState, false, false);
      View spacer = holder.feedbackView;
      // The spacer height is recomputed from the media on every bind, because a recycled spacer
      // keeps the height of the ad it showed before.
      int spacerHeight = FeedTextHelper.getBottomPadding(adItem.media, adContext.context.getResources());
      ViewGroup.LayoutParams layoutParams = spacer.getLayoutParams();
      layoutParams.height = spacerHeight;
      spacer.setLayoutParams(layoutParams);
      FooterHolder footerHolder = (FooterHolder)holder.footerView.getTag();
      FeedRowListener rowListener = adContext.sponsoredActions;
      footerHolder.footerText.setText(adItem.footer.buttonText);
      footerHolder.footerText.setOnClickListener(new AdFooterClickListener(rowListener, adItem, viewState, footerHolder));
      break;
    }
    case 2: 
      ((TextView)view).setText(adItem.footer.text);
      break;
    case 3: 
    case 4: 
      break;
    case 5: 
      // Hidden items are bound by the tombstone binder with the same item and state.
      tombstoneBinder.bind(view, adItem, viewState);
      break;
    default: 
      throw new UnsupportedOperationException("View type unhandled");
    }
    return view;
  }
  
  @Override
  public final void buildViewTypes(AdapterPosition positions, Object item, Object state)
  {
    // Rows that are not in the visible state collapse to a single tombstone row
    if (((FeedItemViewState)state).viewMode != FeedItemFlags.VISIBLE)
    {
      positions.addViewType(5);
      return;
    }
    // Visible items produce five rows from top to bottom: divider, title, ad body, footer text,
    // divider. getView's switch handles each one by its number.
    positions.addViewType(3);
    positions.addViewType(0);
    positions.addViewType(1);
    positions.addViewType(2);
    positions.addViewType(4);
  }
  
  @Override
  public final int getViewTypeCount()
  {
    // Must cover every id used above, 0 through 5, which makes six types.
    return 6;
  }
}
