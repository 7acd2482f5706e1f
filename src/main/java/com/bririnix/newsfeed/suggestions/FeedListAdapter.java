package com.bririnix.newsfeed.suggestions;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.megaphone.GenericMegaphoneAdapter;
import com.bririnix.megaphone.MegaphoneListener;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.newsfeed.adapters.BusinessConversionReminderAdapter;
import com.bririnix.newsfeed.adapters.FeedAdapterHost;
import com.bririnix.newsfeed.adapters.FeedReminderPresenter;
import com.bririnix.newsfeed.adapters.FooterType;
import com.bririnix.newsfeed.adapters.SeeAllAdapter;
import com.bririnix.newsfeed.adapters.SeeAllItem;
import com.bririnix.newsfeed.adapters.SeeAllListener;
import com.bririnix.newsfeed.adapters.StickyNotificationAdapter;
import com.bririnix.newsfeed.adapters.rows.NewsfeedRowDelegate;
import com.bririnix.newsfeed.ads.NewsfeedPagerFragment;
import com.bririnix.newsfeed.model.BusinessConversionReminder;
import com.bririnix.newsfeed.model.FeedItem;
import com.bririnix.newsfeed.model.StickyNotificationItem;
import com.bririnix.newsfeed.store.NewsfeedStore;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.deeplink.MegaphoneActionListener;
import com.dalnera.deeplink.QuickPromotion;
import com.dalnera.deeplink.model.ActionType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.rows.LoadingRow;
import com.dalnera.ui.rows.StatusRowBinder;
import com.dalnera.ui.rows.StatusRowModel;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.user.follow.listener.FollowListener;
import com.dalnera.user.recommended.RecommendedUser;
import com.dalnera.user.recommended.adapter.RecommendedUserAdapter;
import com.dalnera.user.recommended.adapter.RecommendedUserLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rows of the activity feed's "You" tab. The screen fills items in display order (a
 * reminder's PagingInfo, stories, "see all" rows, error texts, recommended users, sticky
 * notifications) and the rows are rebuilt from items on every notifyDataSetChanged: the quick
 * promotion of the tab's header first, then one section per kind of item, a divider above the
 * first story of each section, and a loading row while the next page loads.
 */
public final class FeedListAdapter extends FeedAdapterHost implements FollowListener {
    /** The models, in display order; the screen adds to it and clears it. */
    public final List<Object> items = new ArrayList<>();
    /** Whether the "see all" row above the likes may show. */
    public boolean showSeeAll;
    /** Whether the tab has been shown; the "see all" row waits for it. */
    public boolean feedVisible;
    /** The unseen stories counted by the server. */
    public int totalCount;
    public boolean hasPending;
    /** The row to mark as selected, or -1. */
    public int selectedPosition = -1;
    public boolean loading;
    public final SeeAllItem seeAllPlaceholder = new SeeAllItem(FooterType.SUGGESTIONS);
    public final SeeAllItem likesHeader = new SeeAllItem(FooterType.CHRONO_LIKES);
    public final SeeAllItem followsHeader = new SeeAllItem(FooterType.CHRONO_FOLLOWS);

    private final NewsfeedPagerFragment.ImpressionTracker impressionTracker;
    private final MegaphoneActionListener headerListener;
    private final PromotionRowAdapter promotionRows;
    private QuickPromotion quickPromotion;
    private final LoadMoreController loadMoreController;
    private final String moduleName;
    /** The first story of each section that addSection named. */
    private final Set<FeedItem> sectionStarts = new HashSet<>();
    private final StoryRowAdapter storyRows;
    private final GenericMegaphoneAdapter megaphoneRows;
    private final SeeAllAdapter seeAllRows;
    private final StatusRowBinder errorRows;
    private final RecommendedUserAdapter recommendedRows;
    private final StickyNotificationAdapter stickyRows;
    private final BusinessConversionReminderAdapter businessRows;
    private final LoadingRow loadingRow;
    private final StatusRowModel errorModel = new StatusRowModel();

    public FeedListAdapter(Context context, UserSession session, NewsfeedPagerFragment.ImpressionTracker impressionTracker,
                           RecommendedUserLogger recommendedLogger, NewsfeedRowDelegate rowDelegate, FeedReminderPresenter stickyListener,
                           FeedReminderPresenter businessListener, MegaphoneListener megaphoneListener,
                           MegaphoneActionListener headerListener, LoadMoreController loadMoreController,
                           SeeAllListener seeAllListener, String moduleName) {
        super(context, session, rowDelegate);
        this.impressionTracker = impressionTracker;
        this.headerListener = headerListener;
        this.promotionRows = new PromotionRowAdapter();
        this.loadMoreController = loadMoreController;
        this.moduleName = moduleName;
        this.storyRows = new StoryRowAdapter();
        this.megaphoneRows = new GenericMegaphoneAdapter(context, megaphoneListener);
        this.seeAllRows = new SeeAllAdapter(context, seeAllListener);
        this.errorRows = new StatusRowBinder(context, null);
        this.recommendedRows = new RecommendedUserAdapter(context, session, recommendedLogger, true, true, true);
        this.stickyRows = new StickyNotificationAdapter(context, stickyListener);
        this.businessRows = new BusinessConversionReminderAdapter(context, session.user, businessListener);
        this.loadingRow = new LoadingRow(context, null);
        this.errorModel.textColor = context.getResources().getColor(com.bririnix.android.R.color.grey_5);
        init(this.promotionRows, this.megaphoneRows, this.stickyRows, this.businessRows, this.storyRows, this.seeAllRows, this.errorRows,
                this.recommendedRows, this.loadingRow);
    }

    /** Marks the stories as a section of their own: a divider goes above the first. */
    public void addSection(List<FeedItem> stories) {
        if (stories != null && !stories.isEmpty()) {
            this.sectionStarts.add(stories.get(0));
        }
    }

    /** A further page of stories, added to items by the caller: they continue the last section. */
    public void addItems(List<FeedItem> stories) {
        this.sectionStarts.removeAll(stories);
    }

    /** Puts the recommended users in items, under their own divider. */
    public void addRecommendedUsers(List<RecommendedUser> users) {
        this.items.add(new SeeAllItem(FooterType.RECOMMENDED));
        this.items.addAll(users);
    }

    /** The promotion to show above the feed (null for none), as the header's listener loads it. */
    public void setQuickPromotion(QuickPromotion promotion) {
        this.quickPromotion = promotion;
        notifyDataSetChanged();
    }

    /** Rebuilds the rows from items and shows them. */
    public static void rebuildItems(FeedListAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        buildRows();
        super.notifyDataSetChanged();
    }

    private void buildRows() {
        clear();
        if (this.quickPromotion != null && this.quickPromotion.content != null) {
            addModel(this.quickPromotion, this.promotionRows);
        }
        int position = 0;
        int recommendedIndex = 0;
        for (Object item : this.items) {
            if (item instanceof PagingInfo) {
                addModel(item, this.megaphoneRows);
            } else if (item instanceof FeedItem) {
                addModelWithState(item, position, this.storyRows);
            } else if (item == this.likesHeader || item == this.followsHeader) {
                // A section's "see all" row counts the stories listed under it.
                int count = 0;
                for (int i = position + 1; i < this.items.size() && this.items.get(i) instanceof FeedItem; i++) {
                    count++;
                }
                addModel(new SeeAllItem(item == this.likesHeader ? FooterType.CHRONO_LIKES : FooterType.CHRONO_FOLLOWS, count), this.seeAllRows);
            } else if (item instanceof SeeAllItem) {
                if (item != this.seeAllPlaceholder || this.showSeeAll) {
                    addModel(item, this.seeAllRows);
                }
            } else if (item instanceof RecommendedUser) {
                addModelWithState(item, recommendedIndex++, this.recommendedRows);
            } else if (item instanceof StickyNotificationItem) {
                addModel(item, this.stickyRows);
            } else if (item instanceof BusinessConversionReminder) {
                addModel(item, this.businessRows);
            } else if (item instanceof String) {
                StatusRowModel error = new StatusRowModel();
                error.text = (String) item;
                error.textColor = this.errorModel.textColor;
                addModel(error, this.errorRows);
            }
            position++;
        }
        if ((this.loading || this.loadMoreController.isLoading()) && this.loadMoreController.hasMoreItems() && !this.items.isEmpty()) {
            addModel(null, this.loadingRow);
        }
    }

    /** Takes the story out of the tab and out of the session's feed, so a refill leaves it out. */
    @Override
    public void hideStory(FeedItem item, int position) {
        this.items.remove(item);
        NewsfeedStore store = NewsfeedStore.getInstance(this.session);
        for (List<FeedItem> stories : new List[]{store.suggestions, store.todayItems, store.yesterdayItems, store.chronoLikes, store.chronoFollows}) {
            if (stories != null) {
                stories.remove(item);
            }
        }
        notifyDataSetChanged();
    }

    /** Whether a story of the tab is about the user (FollowStatusUpdateListener redraws then). */
    @Override
    public boolean containsUser(String userId) {
        for (Object item : this.items) {
            if (item instanceof FeedItem && userId.equals(((FeedItem) item).userId)) {
                return true;
            }
            if (item instanceof RecommendedUser && ((RecommendedUser) item).user != null && userId.equals(((RecommendedUser) item).user.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A story row (FeedAdapterHost.bindStoryRow): the user's avatar, the story's text (unseen
     * stories in bold) and the media it is about; a story about a new follower is a follow row.
     */
    private final class StoryRowAdapter extends SectionAdapterBase {
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /** A story about a new follower (it carries the user) is a follow row, with its button. */
        @Override
        public void buildViewTypes(AdapterPosition target, Object model, Object extra) {
            target.addViewType(((FeedItem) model).followUser != null ? 1 : 0);
        }

        @Override
        public View getView(int viewType, View convertView, ViewGroup parent, Object model, Object extra) {
            FeedItem story = (FeedItem) model;
            int position = (Integer) extra;
            View row = viewType == 1 ? bindFollowRow(convertView, story, position) : bindStoryRow(convertView, parent, story, position);
            if (viewType == 0) {
                int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
                int top = sectionStarts.contains(story) && position > 0 ? padding * 2 : padding;
                row.setPadding(padding, top, padding, padding);
                row.setSelected(position == selectedPosition);
            }
            impressionTracker.logImpression(story, position, moduleName);
            return row;
        }
    }

    /**
     * The header's quick promotion: its title and message; a tap follows its main action, the
     * close button dismisses it. Showing it is reported to the header's listener.
     */
    private final class PromotionRowAdapter extends SectionAdapterBase {
        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public void buildViewTypes(AdapterPosition target, Object model, Object extra) {
            target.addViewType(0);
        }

        @Override
        public View getView(int viewType, View convertView, ViewGroup parent, Object model, Object extra) {
            LinearLayout row = (LinearLayout) convertView;
            int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
            if (row == null) {
                row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(padding, padding, padding, padding);
                TextView text = new TextView(context);
                row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                TextView close = new TextView(context);
                close.setText("\u00d7");
                close.setPadding(padding, 0, 0, 0);
                row.addView(close);
            }
            final QuickPromotion promotion = (QuickPromotion) model;
            TextView text = (TextView) row.getChildAt(0);
            String title = promotion.content.title != null ? promotion.content.title.text : null;
            String message = promotion.content.message != null ? promotion.content.message.text : null;
            text.setText(TextUtils.isEmpty(title) ? message : TextUtils.isEmpty(message) ? title : title + "\n" + message);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    headerListener.onAction(promotion, ActionType.PRIMARY);
                }
            });
            row.getChildAt(1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    headerListener.onDismiss(promotion);
                }
            });
            headerListener.onBound(promotion);
            return row;
        }
    }
}
