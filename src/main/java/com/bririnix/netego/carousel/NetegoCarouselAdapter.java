/*
 * Binds one feed section into a row holding a horizontal pager of suggestion cards. getView
 * inflates and wires the row on first use, then on every bind sets divider and title and replaces
 * the pager's scroll listeners. It decides whether to show the hashtag nux for this section,
 * caching that per section id. Finally it either creates the pager's SuggestionAdapter, refreshes
 * it in place for the same unimpressed section, or loads the new section and rewinds to the first
 * card. The adapter has exactly one view type, and buildViewTypes and getViewTypeCount must stay
 * in step.
 */
package com.bririnix.netego.carousel;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.feed.suggested.CarouselPageState;
import com.bririnix.suggestion.model.SuggestionItem;
import com.bririnix.suggestion.model.SuggestionType;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;
import com.dalnera.ui.recyclerpager.ItemSpacingDecoration;
import com.dalnera.util.recyclerview.LayoutManagerUtil;

import java.util.Iterator;
import java.util.List;

public final class NetegoCarouselAdapter
extends SectionAdapterBase {
    private final Context context;
    private final UserSession userSession;
    private final AnalyticsSession analytics;
    private final CarouselContext carouselContext;
    private final CarouselSession carouselDeps;
    /**
     * Replaced each time a new row is inflated, so it refers only to the most recently created
     * row's manager.
     */
    private LinearLayoutManager layoutManager;

    public NetegoCarouselAdapter(Context context, CarouselSession carouselSession, UserSession userSession, AnalyticsSession analyticsSession) {
        this.context = context;
        this.carouselDeps = carouselSession;
        this.carouselContext = new CarouselContext(this.context, analyticsSession);
        this.userSession = userSession;
        this.analytics = analyticsSession;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object model, Object state) {
        View rowView;
        if (view == null) {
            // Only new rows get a layout manager; a recycled row keeps the one it was given here.
            this.layoutManager = LayoutManagerUtil.getOrCreate(null);
            this.layoutManager.setAutoMeasureEnabled(true);
            Context context = this.context;
            LinearLayoutManager linearLayoutManager = this.layoutManager;
            rowView = LayoutInflater.from(context).inflate(R.layout.netego_carousel, viewGroup, false);
            CarouselViewHolder carouselViewHolder = new CarouselViewHolder();
            carouselViewHolder.topDivider = rowView.findViewById(R.id.top_divider);
            carouselViewHolder.titleView = (TextView)rowView.findViewById(R.id.netego_carousel_title);
            carouselViewHolder.carouselPager = (HorizontalRecyclerPager)rowView.findViewById(R.id.netego_carousel_view);
            int spacing = context.getResources().getDimensionPixelSize(R.dimen.card_spacing);
            carouselViewHolder.carouselPager.addItemDecoration(new ItemSpacingDecoration(spacing, spacing));
            carouselViewHolder.carouselPager.horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.carousel_horizontal_padding);
            rowView.findViewById(R.id.netego_carousel_cta).setVisibility(View.INVISIBLE);
            // Below API 21 the title is drawn with fake bold.
            if (Build.VERSION.SDK_INT < 21) {
                carouselViewHolder.titleView.getPaint().setFakeBoldText(true);
            }
            carouselViewHolder.carouselPager.setLayoutManager(linearLayoutManager);
            // The tag is the only link to the holder; the recycled path reads it back in this
            // method.
            rowView.setTag((Object)carouselViewHolder);
        } else {
            rowView = view;
        }
        NetegoFeedItem netegoFeedItem = (NetegoFeedItem)model;
        CarouselPageState carouselPageState = (CarouselPageState)state;
        Context context = this.context;
        CarouselViewHolder carouselViewHolder = (CarouselViewHolder)rowView.getTag();
        CarouselSession carouselSession = this.carouselDeps;
        CarouselContext carouselContext = this.carouselContext;
        UserSession userSession = this.userSession;
        AnalyticsSession analyticsSession = this.analytics;
        // View.GONE (8) hides the divider for the first section; View.VISIBLE (0) shows it
        // otherwise.
        int dividerVisibility = carouselPageState.position == 0 ? 8 : 0;
        carouselViewHolder.topDivider.setVisibility(dividerVisibility);
        String title = netegoFeedItem.title;
        // A null or empty title clears the text, so a recycled row shows none of its old title.
        if (!TextUtils.isEmpty(title)) {
            carouselViewHolder.titleView.setText(title);
        } else {
            carouselViewHolder.titleView.setText("");
        }
        // Clearing first keeps a recycled row from keeping the previous section's prefetch
        // listener or a leftover nux listener.
        carouselViewHolder.carouselPager.clearOnScrollListeners();
        carouselViewHolder.carouselPager.addOnScrollListener(new CarouselScrollListener(carouselContext, netegoFeedItem));
        SuggestionPrefs suggestionPrefs = SuggestionPrefs.instance;
        boolean showNux;
        // A section id already in dismissedMap reuses the stored decision instead of recomputing
        // it.
        if (suggestionPrefs.dismissedMap.containsKey(netegoFeedItem.id)) {
            showNux = suggestionPrefs.dismissedMap.get(netegoFeedItem.id).booleanValue();
        } else {
            // A null suggestion list, or one with any USER suggestion, gives false and leaves no
            // entry in dismissedMap.
            showNux = false;
            List<SuggestionItem> suggestions = netegoFeedItem.suggestions;
            if (suggestions != null) {
                boolean hasUserSuggestion = false;
                Iterator<SuggestionItem> iterator = suggestions.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().type == SuggestionType.USER) {
                        hasUserSuggestion = true;
                        break;
                    }
                }
                // the nux is only offered for carousels without user suggestions
                if (!hasUserSuggestion) {
                    // The preference defaults to true, so the nux shows until the preference holds
                    // false; the result is cached for this section id.
                    showNux = AnalyticsPrefs.getInstance(userSession).prefs.getBoolean("hashtag_recommendations_netego_nux", true);
                    suggestionPrefs.dismissedMap.put(netegoFeedItem.id, showNux);
                }
            }
        }
        if (showNux) {
            OneShotScrollListener nuxScrollListener = new OneShotScrollListener(userSession);
            carouselViewHolder.carouselPager.addOnScrollListener(nuxScrollListener);
        }
        SuggestionAdapter suggestionAdapter = (SuggestionAdapter)carouselViewHolder.carouselPager.getAdapter();
        // First bind of this pager: a new adapter is loaded and attached, and the impression set
        // is emptied so this section's cards can log again.
        if (suggestionAdapter == null) {
            SuggestionAdapter newAdapter = new SuggestionAdapter(context, new ScrollToCarouselRunnable(carouselViewHolder), userSession, analyticsSession);
            newAdapter.tracker = carouselSession;
            newAdapter.updateFeed(netegoFeedItem, showNux);
            carouselViewHolder.carouselPager.setAdapter(newAdapter);
            carouselSession.impressionIds.clear();
            return rowView;
        }
        // Same section object not yet impressed: only a data refresh is needed, and the scroll
        // position is kept.
        if (!carouselPageState.impressed && suggestionAdapter.feed == netegoFeedItem) {
            suggestionAdapter.tracker = carouselSession;
            suggestionAdapter.notifyDataSetChanged();
            return rowView;
        }
        // A different section, or an impressed one, reloads the feed, rewinds to card 0 and resets
        // the impressed flag.
        suggestionAdapter.tracker = carouselSession;
        suggestionAdapter.updateFeed(netegoFeedItem, showNux);
        carouselViewHolder.carouselPager.scrollToPosition(0);
        carouselPageState.impressed = false;
        return rowView;
    }

    @Override
    public final void buildViewTypes(AdapterPosition rowBuilder, Object model, Object state) {
        // Every row uses view type 0, matching the single type reported below.
        rowBuilder.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
