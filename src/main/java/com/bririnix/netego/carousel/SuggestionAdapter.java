/*
 * Supplies a RecyclerView with suggestion cards for users and hashtags, optionally preceded by a
 * NUX card. The item list holds a SpinnerItem at index 0 when the NUX is shown, followed by the
 * feed's SuggestionItems. getItemViewType maps these to view types 0 and 1, and onCreateViewHolder
 * and onBindViewHolder switch on those types. Each bind creates new listeners that capture this
 * adapter, the holder and the item, and those listeners later read the adapter's tracker, feed and
 * items. updateFeed must run before any bind or attach.
 */
package com.bririnix.netego.carousel;

import android.content.Context;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.feed.events.FeedDismissEvent;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.hashtag.ui.HashtagFollowButton;
import com.bririnix.suggestion.model.SuggestionItem;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.ui.text.TitleTextView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.grid.MediaGridLayout;
import com.dalnera.ui.widget.base.BoundedLinearLayout;
import com.dalnera.ui.widget.imagebutton.IgImageButton;
import com.dalnera.user.follow.FollowButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SuggestionAdapter extends Adapter {
    private final Context context;
    /**
     * Assigned only by updateFeed; it is null until the first call.
     */
    NetegoFeedItem feed;
    /**
     * Invoked by the card listeners when a card should go away; the adapter itself never calls it.
     */
    final Runnable onSuggestionRemoved;
    /**
     * The optional SpinnerItem at index 0 followed by the feed's suggestions; removeItemAt keeps
     * this list and feed.suggestions in step.
     */
    final List<Object> items;
    /**
     * Read by the listeners and by impression logging; nothing in this class assigns it.
     */
    CarouselSession tracker;
    final UserSession session;
    private final AnalyticsSession analytics;
    private final int cardWidth;

    public SuggestionAdapter(Context context, Runnable onSuggestionRemoved, UserSession session, AnalyticsSession analytics) {
        super();
        this.context = context;
        this.onSuggestionRemoved = onSuggestionRemoved;
        this.session = session;
        this.analytics = analytics;
        // The card width is a fraction of the screen width, chosen by an experiment flag. On a
        // 1080-pixel screen it is (int)(0.69 × 1080) = 745 with the redesign, or (int)(0.78 ×
        // 1080) = 842 without it.
        float screenWidth = ((float)DisplayUtil.getScreenWidth(this.context));
        if(AccessExperiments.interestsNetegoRedesignEnabled.get()) {
            this.cardWidth = ((int)(0.69f * screenWidth));
        }
        else {
            this.cardWidth = ((int)(screenWidth * 0.78f));
        }

        this.items = new ArrayList<>();
    }

    /**
     * Converts an adapter position into the position logged for analytics by skipping the NUX
     * header. With [SpinnerItem, A, B], position 2 becomes 1; with no header the position is
     * unchanged; an empty list gives -1 whatever the input.
     */
    static int adjustPositionForHeader(List<Object> list, int position) {
        if(list.isEmpty()) {
            position = -1;
        }
        else if((list.get(0)) instanceof SpinnerItem) {
            --position;
        }

        return position;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch(viewType) {
            // Suggestion card: one large media button and a column of two stacked buttons are
            // built in code and inserted at index 0 of the media grid, so they are drawn beneath
            // any children the layout already declares there.
            case 0: {
                view = LayoutInflater.from(this.context).inflate(R.layout.interest_recommendation_card, parent, false);
                IgImageButton largeButton = new IgImageButton(this.context);
                IgImageButton topButton = SuggestionAdapter.createMediaButton(this.context, true);
                IgImageButton bottomButton = SuggestionAdapter.createMediaButton(this.context, false);
                FrameLayout mediaGrid = (FrameLayout)view.findViewById(R.id.media_grid);
                LinearLayout row = new LinearLayout(this.context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mediaGrid.addView(((View)row), 0);
                LinearLayout column = new LinearLayout(this.context);
                column.setOrientation(LinearLayout.VERTICAL);
                column.addView(((View)topButton));
                column.addView(((View)bottomButton));
                MediaGridLayout.arrange(this.context, row, largeButton, column, this.cardWidth, 1);
                ((BoundedLinearLayout)view.findViewById(R.id.interest_recommendation_info_view)).setMaxWidth(this.cardWidth);
                // The gradient height is a third of the card width, for example 745 / 3 = 248
                // pixels.
                view.findViewById(R.id.gradient).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.cardWidth / 3));
                // The media slots are passed in the order large, top, bottom, which is the order
                // in which onBindViewHolder hands out thumbnails.
                return new SuggestionViewHolder(view, (((CircularImageView)view.findViewById(R.id.profile_image))), (((TitleTextView)view.findViewById(R.id.title))), (((TitleTextView)view.findViewById(R.id.subtitle))), (((FollowButton)view.findViewById(R.id.user_follow_button))), (((HashtagFollowButton)view.findViewById(R.id.hashtag_follow_button))), view.findViewById(R.id.interest_recommendation_dismiss_button), largeButton, topButton, bottomButton);
            }
            case 1: {
                view = LayoutInflater.from(this.context).inflate(R.layout.hashtag_recommendation_netego_nux, parent, false);
                view.setLayoutParams(new LayoutParams(this.cardWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                return new NuxViewHolder(view, view.findViewById(R.id.nux_confirmation_button), view.findViewById(R.id.interest_recommendation_dismiss_button));
            }
        }

        throw new UnsupportedOperationException("Unknown view type");
    }

    /**
     * A height of 0 with weight 1 lets the two buttons in the vertical column split its height
     * evenly. Only the top button, with withBottomMargin set to true, gets the grid-spacing margin
     * below it, so the gap falls between the two.
     */
    private static IgImageButton createMediaButton(Context context, boolean withBottomMargin) {
        IgImageButton button = new IgImageButton(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        if(withBottomMargin) {
            params.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));
        }

        button.setLayoutParams(((ViewGroup.LayoutParams)params));
        return button;
    }

    /**
     * Takes the next media item from an iterator shared across calls, so three calls in a row fill
     * the slots from the first three items. A slot with no item left becomes INVISIBLE rather than
     * GONE, which keeps its space in the grid; with two media items, the third slot is left blank.
     */
    private static void bindMediaButton(Context context, Iterator<FeedItem> mediaIterator, IgImageButton button, AnalyticsSession analytics) {
        if(mediaIterator.hasNext()) {
            FeedItem media = mediaIterator.next();
            ((IgImageView)button).moduleName = analytics.getModuleName();
            button.setUrl(media.getThumbnail(context).url);
            button.showPressedOverlay = false;
            button.setVisibility(View.VISIBLE);
        }
        else {
            button.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        switch(viewHolder.getItemViewType()) {
            case 0: {
                SuggestionViewHolder holder = (SuggestionViewHolder)viewHolder;
                SuggestionItem item = (SuggestionItem)this.items.get(position);
                holder.title.setText(item.title);
                holder.subtitle.setText(item.subtitle);
                // Hashtag cards hide the avatar and user cards show the profile picture. For other
                // types the visibility is left unchanged, which matters because holders are reused
                // for different items.
                switch(item.type) {
                    case HASHTAG: {
                        holder.avatar.setVisibility(View.GONE);
                        break;
                    }
                    case USER: {
                        holder.avatar.setVisibility(View.VISIBLE);
                        holder.avatar.setUrl(item.user.profilePicUrl);
                        break;
                    }
                    default:
                        break;
                }

                holder.root.setOnClickListener(new SuggestionOpenListener(this, holder, item));
                holder.dismissButton.setOnClickListener(new SuggestionDismissListener(this, holder, item));
                // For the hashtag and user types, one of the two follow buttons is shown and the
                // other is hidden.
                switch(item.type) {
                    case HASHTAG: {
                        holder.hashtagFollowButton.bind(item.hashtag, new HashtagFollowListener(this, holder, item));
                        holder.followButton.setVisibility(View.GONE);
                        holder.hashtagFollowButton.setVisibility(View.VISIBLE);
                        break;
                    }
                    case USER: {
                        holder.followButton.bind(this.session, item.user, new FollowStatusListener(this, holder, item), null, null);
                        holder.hashtagFollowButton.setVisibility(View.GONE);
                        holder.followButton.setVisibility(View.VISIBLE);
                        break;
                    }
                    default:
                        break;
                }

                Iterator<FeedItem> mediaIterator = item.mediaInfos.iterator();
                SuggestionAdapter.bindMediaButton(this.context, mediaIterator, holder.mediaOne, this.analytics);
                SuggestionAdapter.bindMediaButton(this.context, mediaIterator, holder.mediaTwo, this.analytics);
                SuggestionAdapter.bindMediaButton(this.context, mediaIterator, holder.mediaThree, this.analytics);
                return;
            }
            case 1: {
                NuxViewHolder holder = (NuxViewHolder)viewHolder;
                holder.confirmButton.setOnClickListener(new NuxDismissListener(this, holder));
                holder.dismissButton.setOnClickListener(new NuxConfirmListener(this, holder));
                return;
            }
            default: {
                throw new UnsupportedOperationException("Unknown view type");
            }
        }
    }

    /**
     * Replaces the list contents with an optional NUX header followed by all of the new feed's
     * suggestions, then redraws the whole list. The list object itself is kept, so listeners that
     * read adapter.items see the new contents.
     */
    public final void updateFeed(NetegoFeedItem feed, boolean showNux) {
        this.feed = feed;
        this.items.clear();
        if(showNux) {
            this.items.add(new SpinnerItem());
        }

        this.items.addAll(feed.suggestions);
        this.notifyDataSetChanged();
    }

    // Removes the item; when nothing but the NUX header is left, the whole unit is dismissed instead.
    static void removeItemAt(SuggestionAdapter adapter, int position) {
        // Removing a SuggestionItem also drops it from the feed's own suggestion list, keeping the
        // two aligned; removing the header changes only this list.
        Object removed = adapter.items.remove(position);
        if(removed instanceof SuggestionItem) {
            adapter.feed.suggestions.remove(removed);
        }

        // For example, removing A from [SpinnerItem, A] leaves only the header, so a
        // FeedDismissEvent is posted and no row-removal notification is sent.
        if((adapter.items.size() == 0) || ((adapter.items.size() == 1) && (adapter.items.get(0) instanceof SpinnerItem))) {
            EventBus.instance.post(new FeedDismissEvent());
        }
        else {
            // Notifies only the single removed row instead of rebinding the whole list.
            adapter.notifyItemRangeRemoved(position, 1);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onViewAttachedToWindow(ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        // -1 means the holder has no current adapter position, so nothing is logged.
        int position = viewHolder.getAdapterPosition();
        if(position == -1) return;
        if((this.items.get(position)) instanceof SpinnerItem) {
            CarouselSession session = this.tracker;
            String impressionId = this.feed.impressionId;
            int viewStateItemType = this.feed.viewStateItemType;
            // The NUX impression is logged only when add returns true for the feed's impression
            // id, so repeated attaches of the header for one feed log once if the collection
            // rejects duplicates.
            if(session.impressionIds.add(impressionId)) {
                ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.create("netego_hashtag_nux_impression", session.analytics).setString("view", session.feedSource.viewName).setInt("view_state_item_type", viewStateItemType));
            }
        }
        else {
            // Any row other than the header is cast to SuggestionItem, and its logged position has
            // the header removed.
            SuggestionItem item = (SuggestionItem)this.items.get(position);
            switch(item.type) {
                case HASHTAG: {
                    CarouselSession.logImpression(this.tracker, item, item.hashtag.id, SuggestionAdapter.adjustPositionForHeader(this.items, position), this.feed.viewStateItemType);
                    break;
                }
                case USER: {
                    CarouselSession.logImpression(this.tracker, item, item.user.pk, SuggestionAdapter.adjustPositionForHeader(this.items, position), this.feed.viewStateItemType);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Maps SuggestionItem to 0 and SpinnerItem to 1; these codes must match the cases in
        // onCreateViewHolder and onBindViewHolder.
        Object item = this.items.get(position);
        if((item instanceof SuggestionItem)) {
            return 0;
        }

        if(!(item instanceof SpinnerItem)) {
            throw new UnsupportedOperationException("Unknown view type");
        }

        return 1;
    }
}
