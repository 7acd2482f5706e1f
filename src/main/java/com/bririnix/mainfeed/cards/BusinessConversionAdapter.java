/*
 * Builds the rows of one business conversion unit in the feed: a title, a horizontal card carousel
 * and a footer button, or a single tombstone row once the unit is hidden. buildViewTypes picks the
 * row types for a unit and points the shared footer listener at its item. getView then inflates a
 * view for each type when none is recycled, and binds it from the feed item and its hidden state.
 * footerListener and adRenderer are used without null checks, so they must be set before rows are
 * built or a hidden row is bound.
 */
package com.bririnix.mainfeed.cards;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.TombstoneRowBinder;
import com.bririnix.feed.ui.visibility.HideReason;
import com.bririnix.feed.ui.visibility.HiddenItemState;
import com.bririnix.mainfeed.feedloader.FeedCallbackDelegate;
import com.dalnera.business.adapter.NetegoTitleHelper;
import com.dalnera.business.adapter.NetegoTitleViewHolder;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.service.session.UserSession;

public final class BusinessConversionAdapter extends SectionAdapterBase {
    /**
     * One instance serves every unit; buildViewTypes overwrites its item and id each time.
     */
    FooterClickListener footerListener;
    TombstoneRowBinder adRenderer;
    FeedRowListener adBinder;
    FeedCallbackDelegate callback;
    private Context context;
    private UserSession session;
    /**
     * Replaced each time a new carousel view is created.
     */
    private LinearLayoutManager layoutManager;

    public BusinessConversionAdapter(Context context, UserSession session) {
        this.context = context;
        this.session = session;
    }

    @Override
    public final int getViewTypeCount() {
        // Types 0 to 3 are the title, the carousel, the footer and the tombstone; getView throws
        // for any other type.
        return 4;
    }

    @Override
    public final View getView(int index, View view, ViewGroup parent, Object data, Object state) {
        // Only a missing view is inflated; a recycled view is taken to match index and keeps the
        // holder in its tag.
        if (view == null) {
            switch(index) {
            case 0:
                view = NetegoTitleHelper.createNetegoTitleView(parent);
                break;
            case 1:
                layoutManager = com.dalnera.util.recyclerview.LayoutManagerUtil.getOrCreate(null);
                // Auto-measure lets the horizontal list take its height from its cards.
                layoutManager.setAutoMeasureEnabled(true);
                Context context = this.context;
                LinearLayoutManager layoutManager = this.layoutManager;
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.business_netego_carousel, parent, false);

                CarouselViewHolder holder = new CarouselViewHolder(view);
                int linePadding = context.getResources().getDimensionPixelSize(R.dimen.card_spacing);
                int pageWidth = context.getResources()
                        .getDimensionPixelSize(com.gb.atnfas.R.dimen.feed_card_side_margin);
                holder.pager.addItemDecoration(new com.dalnera.ui.recyclerpager.ItemSpacingDecoration(pageWidth, linePadding));
                // The padding is the side margin less the card spacing; for example, a 16px margin
                // and 8px spacing give 8px.
                holder.pager.horizontalPadding = pageWidth - linePadding;
                holder.pager.setLayoutManager(layoutManager);
                // The scroll listener is added once, here, so rebinding a recycled view adds none.
                holder.pager.addOnScrollListener(new CarouselScrollListener(holder));
                // The bind step below reads this holder back from the tag.
                view.setTag(holder);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.blue_button_footer, parent, false);
                view.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(parent.getContext(), R.color.grey_0));
                view.setTag(new FooterViewHolder(view.findViewById(R.id.footer_view)));
                break;
            case 3:
                view = TombstoneRowBinder.inflate3(this.context, parent, 1);
                break;
            default:
                throw new UnsupportedOperationException("Unhandled view type");
            }
        }

        FeedItem feedItem = (FeedItem) data;
        HiddenItemState item = (HiddenItemState) state;

        // Binding runs for both new and recycled views.
        switch(index) {
            case 0:
                NetegoTitleViewHolder titleViewHolder = (NetegoTitleViewHolder) view.getTag();
                String feedTitle = feedItem.title;
                FeedCallbackDelegate callback = this.callback;
                // The title's click listener is built on every bind, so it carries this row's item
                // and hidden state.
                NetegoTitleHelper.bindNetegoTitle(
                    titleViewHolder, feedTitle, new BusinessDialogClickListener(
                        this, callback, feedItem, item
                    )
                );
                break;
            case 1:
                CarouselViewHolder viewHolder = (CarouselViewHolder) view.getTag();
                Context context = this.context;
                FeedCallbackDelegate feedCallback = this.callback;
                UserSession session = this.session;

                // The flag chooses the card adapter. An adapter of the other kind, left on a
                // recycled pager or from an earlier flag value, is replaced, and one of the right
                // kind is only told to redraw.
                if (com.dalnera.experiments.AccessExperiments.businessConversionValuePropV2Enabled.get().booleanValue()) {
                    if (viewHolder.pager.getAdapter() == null || (viewHolder.pager.getAdapter() instanceof SlideCardAdapter)) {
                        viewHolder.pager.setAdapter(new NetegoCardAdapter(context, feedCallback));
                    } else {
                        ((NetegoCardAdapter) viewHolder.pager.getAdapter()).notifyDataSetChanged();
                    }
                } else  {
                    if (viewHolder.pager.getAdapter() == null || (viewHolder.pager.getAdapter() instanceof NetegoCardAdapter)) {
                        // Unlike NetegoCardAdapter, this adapter also takes the pager and the
                        // session's user.
                        viewHolder.pager.setAdapter(new SlideCardAdapter(context, viewHolder.pager, session.user, feedCallback));
                    } else {
                        ((SlideCardAdapter) viewHolder.pager.getAdapter()).notifyDataSetChanged();
                    }
                }
                break;
            case 2:
                FooterViewHolder footerHolder = (FooterViewHolder) view.getTag();
                FooterClickListener footerListener = this.footerListener;
                // The same shared listener is set on each footer; its item comes from
                // buildViewTypes, not from this bind.
                footerHolder.footerText.setText(feedItem.footerText);
                footerHolder.footerText.setOnClickListener(footerListener);
                break;
            case 3:
                // The tombstone binder gets the item and its hidden state.
                adRenderer.bind(view, feedItem, item);
                break;
            default:
                throw new UnsupportedOperationException("View type unhandled");
        }

        return view;
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object data, Object state) {
        FeedItem feedItem = (FeedItem)data;
        HiddenItemState hiddenState = (HiddenItemState)state;
        FooterClickListener listener = this.footerListener;
        String itemId = hiddenState.id;
        // The footer listener takes this unit's item and hidden-state id before the rows are
        // listed, so it holds the unit built most recently.
        listener.feedItem = feedItem;
        listener.itemId = itemId;
        // For example, a hideReason of NONE lists three rows (types 0, 1 and 2); any other reason
        // lists only the tombstone, type 3.
        boolean hidden = hiddenState.hideReason != HideReason.NONE;
        if (hidden) {
            position.add(3);
        } else {
            position.add(0);
            position.add(1);
            position.add(2);
        }
    }
}
