/*
 * Builds the feed row for the explore card. It reuses or inflates a feed_unit_row, hides the
 * divider for the card at position 0, sets the title, hides the subtitle and wires "See more" to
 * exploreDeps. It then swaps in the card's media strip, built once per card id and kept in
 * cardCache. A strip holds up to three square thumbnails, each a third of the screen width, and a
 * tap on one opens that media through binderDeps.
 */
package com.bririnix.feed.explore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.SponsoredItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.model.media.MediaDimensions;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the main feed's "visit explore" card (VISIT_EXPLORE): a title, a strip of the card's
 * media, and "See more", which opens explore on those media. A tap on one media opens it. The
 * strip built for a card is kept in cardCache by the card's id until the feed is cleared.
 */
public final class VisitExplorePresenter extends SectionAdapterBase {
    /** The media strips built so far, by card id. */
    public static final class CardCache {
        /**
         * The values are live views, so one strip can sit in only one parent at a time; getView
         * detaches a strip before adding it to a row.
         */
        public final Map<String, LinearLayout> entries = new HashMap<>();
    }

    public final CardCache cardCache = new CardCache();
    private final Context context;
    private final ExploreDeps exploreDeps;
    private final ExploreCardBinderDeps binderDeps;

    public VisitExplorePresenter(Context context, ExploreDeps exploreDeps, ExploreCardBinderDeps binderDeps, SponsoredInfo module) {
        this.context = context;
        this.exploreDeps = exploreDeps;
        this.binderDeps = binderDeps;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void buildViewTypes(AdapterPosition position, Object model, Object extra) {
        // This is the only view type, matching the count of 1 above.
        position.addViewType(0);
    }

    @Override
    public View getView(int viewType, View convertView, ViewGroup parent, Object model, Object extra) {
        final SponsoredItem card = (SponsoredItem) model;
        LinearLayout view = (LinearLayout) (convertView != null ? convertView
                : LayoutInflater.from(this.context).inflate(R.layout.feed_unit_row, parent, false));
        ExploreCardState state = (ExploreCardState) extra;
        // The divider is hidden only when the state is present and its value is 0. A null state
        // keeps the divider visible.
        view.findViewById(R.id.feed_unit_divider).setVisibility(state != null && state.value == 0 ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.feed_unit_title)).setText(R.string.explore_contextual_title);
        view.findViewById(R.id.feed_unit_subtitle).setVisibility(View.GONE);
        TextView action = (TextView) view.findViewById(R.id.feed_unit_action);
        action.setText(R.string.see_more);
        // A recycled row gets a fresh listener on each bind, so the tap always opens explore for
        // the card now bound.
        action.setOnClickListener(v -> this.exploreDeps.openExplore(card));
        // This drops any strip left in a recycled row from an earlier bind, found by the tag that
        // getStrip sets on every strip. Walking backwards keeps the indices not yet visited valid
        // as children are removed.
        for (int i = view.getChildCount() - 1; i >= 0; i--) {
            if (view.getChildAt(i).getTag(R.id.feed_unit_action) != null) {
                view.removeViewAt(i);
            }
        }
        LinearLayout strip = getStrip(card);
        // A cached strip may still be attached to another row. Android throws when a view that
        // already has a parent is added again, so it is detached first.
        if (strip.getParent() != null) {
            ((ViewGroup) strip.getParent()).removeView(strip);
        }
        // Inserting at the action's index places the strip just above "See more".
        view.addView(strip, view.indexOfChild(action));
        return view;
    }

    private LinearLayout getStrip(SponsoredItem card) {
        // On a cache hit the strip built earlier is returned as is, even if the card's medias have
        // changed since then.
        LinearLayout strip = this.cardCache.entries.get(card.id);
        if (strip != null) {
            return strip;
        }
        strip = new LinearLayout(this.context);
        strip.setTag(R.id.feed_unit_action, card);
        // On a 1080 px wide screen each cell is 360 px square, so three cells fill the width.
        int size = this.context.getResources().getDisplayMetrics().widthPixels / 3;
        for (final FeedItem media : card.medias) {
            IgImageView image = new IgImageView(this.context);
            image.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            MediaDimensions thumbnail = media.getThumbnailImage();
            if (thumbnail != null) {
                image.setUrl(thumbnail.url);
            }
            image.setOnClickListener(v -> this.binderDeps.openMedia(media));
            strip.addView(image, new LinearLayout.LayoutParams(size, size));
            // The loop stops after the third image, and a card with fewer medias gives fewer
            // cells.
            if (strip.getChildCount() == 3) {
                break;
            }
        }
        // A card with a null id is not cached, so its strip is rebuilt on every bind.
        if (card.id != null) {
            this.cardCache.entries.put(card.id, strip);
        }
        return strip;
    }

    @Override
    public boolean isEnabled() {
        // The row itself reports as not enabled. Its taps are handled by the listeners set on its
        // children.
        return false;
    }
}
