/*
 * Shows one hashtag's feed screen: a list fragment whose adapter holds TOP and RECENT tabs of
 * media rows, a header with the hashtag's story, and a related-hashtag carousel. onCreate reads
 * the hashtag and user id from the arguments, builds the loaders, adapters and controllers, wires
 * them into two scroll-listener sets and one lifecycle set, and then starts the page and story
 * loads. Loaded pages come back through loadSections (discovery sections) or through applyResult
 * and loadHeaderAndFeed (explore form). Either path may first show the hashtag's warning, then
 * fills the matching tab and marks the adapter loaded. onViewCreated attaches the list view and
 * must run after onCreate, because it reads feedAdapter, feedController and the listener fields
 * set there.
 */
package com.bririnix.hashtag.feed;

import com.dalnera.base.scroll.OverscrollHelperProvider;
import com.dalnera.base.activity.BaseActivity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.discovery.channel.click.ChannelClickHandler;
import com.bririnix.discovery.header.model.HeaderButton;
import com.bririnix.discovery.grid.model.GridItem;
import com.bririnix.discovery.grid.model.GridItemType;
import com.bririnix.discovery.item.ui.DiscoveryImageLoadListener;
import com.bririnix.discovery.related.model.RelatedItem;
import com.bririnix.discovery.grid.DiscoveryGridAdapter;
import com.bririnix.discovery.grid.GridActionListener;
import com.bririnix.discovery.section.model.DiscoverySection;
import com.bririnix.discovery.section.model.LayoutType;
import com.bririnix.discovery.section.model.MediaSectionRow;
import com.bririnix.discovery.section.model.SectionItem;
import com.bririnix.discovery.section.model.SectionItemType;
import com.bririnix.discovery.section.model.SectionLayout;
import com.bririnix.discovery.transform.TwoByTwoSectionTransformer;
import com.bririnix.discovery.sectionmedia.SectionMediaUtil;
import com.bririnix.discovery.tab.model.SortMode;
import com.bririnix.discovery.tile.model.TileInfo;
import com.bririnix.discovery.warning.WarningDialog;
import com.bririnix.explore.analytics.ExploreExperiments;
import com.bririnix.explore.feed.DiscoveryCallbacks;
import com.bririnix.explore.hashtagfeed.HashtagHeaderModel;
import com.bririnix.explore.model2.ExploreHeaderSection;
import com.bririnix.explore.related.RelatedCarouselController;
import com.bririnix.explore.related.RelatedItemsHolder;
import com.bririnix.explore.viewer.VideoCoordinator;
import com.bririnix.feed.adapter2.FeedAdapter;
import com.bririnix.feed.analytics.AnalyticsExtrasProvider;
import com.bririnix.feed.card.CardStateFactory;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.media.taps.FeedTapController;
import com.bririnix.feed.prerender.text.TextPrerenderController;
import com.bririnix.feed.mode.ViewMode;
import com.bririnix.feed.scroll.ScrollDirection;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.bririnix.feed.peek.FeedComponent;
import com.bririnix.feed.peek.FeedInteractionController;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.peek.PeekController;
import com.bririnix.feed.assembly.FeedComponentFactory;
import com.bririnix.feed.prefetch.CompositeScrollListener;
import com.bririnix.feed.prefetch.FeedLoader;
import com.bririnix.feed.prefetch.PrefetchEventListener;
import com.bririnix.feed.ui.header.ImageLoadListener;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.feed.ui.visibility.ViewStateFactory;
import com.bririnix.hashtag.feed.data.HashtagFeedController;
import com.bririnix.hashtag.feed.story.HashtagStoryLoader;
import com.bririnix.hashtag.feed.story.StoryData;
import com.bririnix.hashtag.feed.story.model.StoryResponse;
import com.bririnix.hashtag.feed.state.StorySession;
import com.bririnix.hashtag.feed.state.TabFeedData;
import com.bririnix.hashtag.header.HashtagHeaderInfo;
import com.bririnix.hashtag.header.HashtagHeaderPresenter;
import com.bririnix.reels.ui.ReelScrollController;
import com.bririnix.video.player.analytics.PlaybackAnalytics;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.actionbar.ActionBarButton;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.ListScrollHelper;
import com.dalnera.base.fragment.ListScrollHost;
import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.base.fragment.lifecycle.LifecycleListenerSet;
import com.dalnera.base.scroll.RefreshOverscrollHelper;
import com.dalnera.common.analytics.intf.AnalyticsValues;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.module.ModuleInfoProvider;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.ui.widget.refresh.RefreshableListView;
import com.dalnera.user.follow.requests.FollowListRequester;
import com.dalnera.util.ListWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import com.dalnera.actionbar.ActionBarService;

/**
 * Acts as list screen, action-bar configurer, back handler, scroll-to-top host, overscroll
 * provider, analytics module and sponsored-eligibility source at once. Most of those roles read
 * state that onCreate builds, so calls that reach them before onCreate find those fields null.
 */
public final class HashtagFeedFragment extends BaseListFragment implements ActionBarConfigurer, BackPressHandler, ListScrollHost, OverscrollHelperProvider, ModuleInfoProvider, AnalyticsExtrasProvider, SponsoredInfo {

    /**
     * Logger handed to the grid adapter. A second AnalyticsSession, built with false, goes to the
     * feed adapter and the component factory instead.
     */
    private AnalyticsSession analyticsLogger;
    /**
     * Looked up in onCreate from the "AuthHelper.USER_ID" argument; its userId keys both
     * FeedLoaders and the story loader's session.
     */
    public UserSession userSession;
    /**
     * The hashtag's name with a leading '#'.
     */
    public String hashtagName;
    public PeekController feedUnitController;
    public String feedSessionId;
    public FeedInteractionController feedHelper;
    /**
     * Built from the hashtag argument. loadSections stores the first page's pivot and max id in
     * its paging, and the story loader receives it as two of its arguments.
     */
    public StorySession hashtagFeedState;
    /** The same session as hashtagFeedState, under the name the tabs and header read. */
    public StorySession storySession;
    /** The hashtag this feed shows. */
    public Hashtag hashtag;
    private TextPrerenderController mediaOptionsController;
    public VideoCoordinator mediaPlayerController;
    /**
     * Adapter set on the list; it wraps the discovery grid adapter and the feed adapter. Its
     * tabController holds each tab's rows and the view mode that dispatchScroll checks, and its
     * loaded flag is set after each page is bound.
     */
    public StoryErrors feedAdapter;
    public HashtagStoryLoader feedLoader;
    public HashtagFeedController feedController;
    /**
     * Built on the same scrollListener the adapter holds; it sits in the top scroll set and is
     * also given to the feed controller and to feedHelper.
     */
    public ScrollLoadTrigger loadMoreController;
    /**
     * Returned by getOverscrollHelper and placed in the top scroll set; onPause detaches the list
     * from it.
     */
    public RefreshOverscrollHelper listScrollTracker;
    private HashtagHeaderPresenter headerPresenter;
    private RelatedCarouselController relatedTagsController;
    private FeedComponent feedComponent;
    private String listSessionId;
    /**
     * Load-more callback shared by the adapter and loadMoreController.
     */
    private final LoadMoreController scrollListener;
    /**
     * Receives every scroll event: loadMoreController, listScrollTracker and a TopScrollListener,
     * in that order.
     */
    public final CompositeScrollListener topScrollListeners;
    /**
     * Receives scroll events only while the adapter is in feed view mode: the feed component and
     * the text prerender controller.
     */
    public final CompositeScrollListener bottomScrollListeners;
    /**
     * Checked before a page is bound by both loadSections and applyResult; when it applies,
     * binding waits on the dialog's callbacks.
     */
    private final WarningDialog warningDialog;
    private final ChannelClickHandler feedRequestListener;
    private final DiscoveryImageLoadListener feedDataListener;
    private final GridActionListener feedItemListener;
    private final ImageLoadListener feedTabListener;
    private final ViewStateFactory feedEmptyListener;
    private final ControllerHolder feedHeaderListener;
    private final AbsListView.OnScrollListener listScrollListener;
    private final AdapterHolder feedScrollListener;
    private final PrefetchEventListener feedRefreshHelper;
    private final FragmentHolder feedErrorListener;
    private final HashtagHeaderInfo feedSectionListener;
    private final SortController feedLoadingListener;
    /** The header's model once the hashtag's info has loaded (the story session's). */
    public HashtagHeaderModel headerModel;
    /** The contextual feed's state, which tells whether the sort (tab) label shows: feedHelper. */
    public FeedInteractionController sortButtonState;
    /** The pages' and header's loads: feedController. */
    public HashtagFeedController hashtagFeedController;
    /** The related hashtag carousel. */
    public RelatedCarouselController relatedController;
    /** Opens a tapped story reel in the viewer: the header's launcher. */
    public ReelScrollController mediaOpener;
    /** The list's adapter: feedAdapter. */
    public BaseAdapter adapter;

    /**
     * Creates the listener objects once per fragment, each given this fragment. The final fields
     * hand these same instances to the adapters and controllers built in onCreate. Nothing here
     * needs the arguments or a context.
     */
    public HashtagFeedFragment() {
        scrollListener = new LoadMoreController(this);
        topScrollListeners = new CompositeScrollListener();
        bottomScrollListeners = new CompositeScrollListener();
        warningDialog = new WarningDialog();
        feedRequestListener = new ChannelClickListener(this);
        feedDataListener = new EmptyFeedListener(this);
        feedItemListener = new GridTouchListener(this);
        feedTabListener = new EmptyItemListener(this);
        feedEmptyListener = new FeedItemFactory(this);
        feedHeaderListener = new ControllerHolder(this);
        listScrollListener = new HashtagScrollListener(this);
        feedScrollListener = new AdapterHolder(this);
        feedRefreshHelper = new PrefetchEventListener(new FeedItemFilter(this));
        feedErrorListener = new FragmentHolder(this);
        feedSectionListener = new HashtagTabSource(this);
        feedLoadingListener = new SortController(this);
    }

    /**
     * Ignores the item: every item gets the same two extras, the hashtag's id and name from the
     * story session. It must not be called before onCreate sets hashtagFeedState.
     */
    @Override
    public final AnalyticsValues getAnalyticsExtras(FeedItem feedItem) {
        Hashtag hashtag = hashtagFeedState.hashtag;
        AnalyticsValues values = AnalyticsValues.create();
        values.extras.put("hashtag_id", hashtag.id);
        values.extras.put("hashtag_name", hashtag.name);
        return values;
    }

    /**
     * Maps a header tab to a request sort mode; for example, RECENT gives SortMode.RECENT. Any tab
     * other than TOP or RECENT throws IllegalArgumentException. loadSections holds the reverse
     * mapping.
     */
    static SortMode toSortMode(HeaderButton tab) {
        SortMode sortMode;
        switch (tab) {
            case TOP:
                sortMode = SortMode.TOP;
                break;
            case RECENT:
                sortMode = SortMode.RECENT;
                break;
            default:
                throw new IllegalArgumentException("Unsupported FeedTab: " + tab);
        }
        return sortMode;
    }

    // The bottom listeners only get scroll events while the adapter shows the feed view.
    static void dispatchScroll(HashtagFeedFragment fragment, AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Top listeners get every event first, so load-more and overscroll tracking run in any
        // view mode.
        fragment.topScrollListeners.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (fragment.feedAdapter.tabController.viewMode == ViewMode.FEED) {
            fragment.bottomScrollListeners.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Passes its arguments unchanged to dispatchScroll.
     */
    static void onScroll(HashtagFeedFragment fragment, AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        dispatchScroll(fragment, view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * Passes its arguments unchanged to loadSections.
     */
    static void bindResponse(HashtagFeedFragment fragment, StoryResponse response, boolean forceReload, SortMode sortMode) {
        loadSections(fragment, response, forceReload, sortMode);
    }

    // Shows the hashtag warning first when one applies; otherwise turns the response's sections into rows of the tab.
    public static void loadSections(HashtagFeedFragment fragment, StoryResponse response, boolean forceReload, SortMode sortMode) {
        // Turns false only when the session has no pivot yet; only then are this response's pivot
        // and max id stored. Later pages therefore keep the first page's values.
        boolean hasNewFeed = true;
        // Set only when the response's first section is a suggested-hashtag tray, and then handed
        // to the carousel.
        List<RelatedItem> relatedItems = null;
        // When the warning applies, this call binds nothing: the response, reload flag and sort
        // mode go to FeedLoadCallbacks along with the dialog.
        if (fragment.warningDialog.shouldShow(response.warning, fragment.hashtagFeedState.hashtag.name)) {
            fragment.warningDialog.show(response.warning, fragment.getActivity(), fragment.hashtagFeedState.hashtag.name, fragment, new FeedLoadCallbacks(fragment, response, forceReload, sortMode));
        } else {
            HeaderButton tab;
            // TOP and RECENT pick the tab; any other mode throws before the tab is touched.
            switch (sortMode) {
                case TOP:
                    tab = HeaderButton.TOP;
                    break;
                case RECENT:
                    tab = HeaderButton.RECENT;
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported FeedRequestType: " + sortMode);
            }
            // A forced reload empties the tab and notifies before new rows go in, so afterwards
            // the tab holds only this response's rows.
            if (forceReload) {
                TabFeedData adapterState = fragment.feedAdapter.tabController.getTab(tab);
                adapterState.items.clear();
                adapterState.notifyChanged();
            }
            List<DiscoverySection> discoveryTabs = response.sections;
            // Null sections leave the tab as it is (emptied if forceReload), but the adapter is
            // still marked loaded below.
            if (discoveryTabs != null) {
                List feedSections = new ArrayList();
                for (int i = 0; i < discoveryTabs.size(); i++) {
                    DiscoverySection tabSection = discoveryTabs.get(i);
                    Object section = null;
                    // Each section becomes at most one row object. A section that fails a check is
                    // reported to ErrorLogger and skipped, and the remaining sections still show.
                    switch (tabSection.feedType) {
                        case MEDIA: {
                            SectionLayout layout = null;
                            ListWindow mediaWindow = null;
                            TileInfo tileInfo = null;
                            switch (tabSection.layoutType) {
                                // A grid row needs exactly three items, all of type MEDIA. For
                                // example, two medias are reported "with 2 medias" and give no
                                // row; three items with one non-media item are reported with that
                                // item's type.
                                case MEDIA_GRID: {
                                    layout = SectionLayout.THREE_1X1_ROW;
                                    List medias = tabSection.content.medias;
                                    if (medias == null) {
                                        ErrorLogger.getInstance().report("DiscoverySectionTransformer", "Cannot make triMedia section with null medias", false, 1000);
                                    } else {
                                        int size = medias.size();
                                        if (size == 3) {
                                            SectionItem nonMediaItem = null;
                                            Iterator mediaIterator = medias.iterator();
                                            while (mediaIterator.hasNext()) {
                                                SectionItem item = (SectionItem) mediaIterator.next();
                                                if (item.type != SectionItemType.MEDIA) {
                                                    nonMediaItem = item;
                                                    break;
                                                }
                                            }
                                            if (nonMediaItem == null) {
                                                mediaWindow = new ListWindow<>(medias, 0, medias.size());
                                            } else {
                                                ErrorLogger.getInstance().report("DiscoverySectionTransformer", "Cannot make triMedia section with non-media type: " + nonMediaItem.type.serverValue, false, 1000);
                                            }
                                        } else {
                                            ErrorLogger.getInstance().report("DiscoverySectionTransformer", "Cannot make triMedia section with " + size + " medias", false, 1000);
                                        }
                                    }
                                    tileInfo = null;
                                    break;
                                }
                                // Both two-by-two layouts build the window from the section's
                                // content, passing 0 for the left-aligned layout and 1 for the
                                // right-aligned one, and keep the section's tile info.
                                case TWO_BY_TWO_LEFT:
                                    layout = SectionLayout.LEFT_ALIGNED_2X2;
                                    mediaWindow = TwoByTwoSectionTransformer.createWindow(tabSection.content, 0);
                                    tileInfo = tabSection.tileInfo;
                                    break;
                                case TWO_BY_TWO_RIGHT:
                                    layout = SectionLayout.RIGHT_ALIGNED_2x2;
                                    mediaWindow = TwoByTwoSectionTransformer.createWindow(tabSection.content, 1);
                                    tileInfo = tabSection.tileInfo;
                                    break;
                                default:
                                    ErrorLogger.getInstance().report("DiscoverySectionTransformer", "Unsupported layoutType: " + tabSection.layoutType.serverValue, false, 1000);
                                    break;
                            }
                            // A null window, from a rejected grid or an unsupported layout, gives
                            // no row.
                            if (mediaWindow != null) {
                                section = new MediaSectionRow(layout, mediaWindow, tileInfo);
                            }
                            break;
                        }
                        case SUGGESTED_HASHTAGS:
                            // Only tray layouts are accepted. A tray is added as its list of
                            // related items unless isSuggestedHashtagTray holds for it at its
                            // index; such a tray at index 0 feeds the carousel below instead.
                            if (tabSection.layoutType != LayoutType.TRAY) {
                                ErrorLogger.getInstance().report("DiscoverySectionTransformer", "Cannot make relatedHashtags unit with non-tray layout_type: " + tabSection.layoutType.serverValue, false, 1000);
                            } else if (!SectionMediaUtil.isSuggestedHashtagTray(tabSection, i)) {
                                section = tabSection.content.relatedItems;
                            }
                            break;
                        default:
                            ErrorLogger.getInstance().report("DiscoverySectionTransformer", "Unsupported feedType: " + tabSection.feedType.serverValue, false, 1000);
                            break;
                    }
                    if (section != null) {
                        feedSections.add(section);
                    }
                }
                // All of the response's rows are appended in section order, followed by one change
                // notification.
                TabFeedData adapterState2 = fragment.feedAdapter.tabController.getTab(tab);
                adapterState2.items.addAll(feedSections);
                adapterState2.notifyChanged();
            }
            // Marks the adapter loaded and refreshes it even when no rows were made, as with an
            // empty section list.
            fragment.feedAdapter.loaded = true;
            StoryErrors.refresh(fragment.feedAdapter);
            // Drops pending messages with what 0 from the prefetch listener's handler, through
            // Android's Handler.removeMessages.
            fragment.feedRefreshHelper.handler.removeMessages(0);
            // The pivot is getPivot().id of the first media in the first section that has one. For
            // example, if section 0 has no media and section 1 does, section 1's first media gives
            // the pivot.
            String pivot = null;
            FeedItem feedItem;
            if (response != null && response.sections != null && !response.sections.isEmpty()) {
                Iterator<DiscoverySection> it = response.sections.iterator();
                while (it.hasNext()) {
                    feedItem = SectionMediaUtil.getFirstMedia(it.next());
                    if (feedItem != null) {
                        pivot = feedItem.getPivot().id;
                        break;
                    }
                }
            }
            // Taken from the same first media's paging, or null when it has none; it is looked up
            // only when a pivot was found.
            String maxId = null;
            if (pivot != null && response != null && response.sections != null && !response.sections.isEmpty()) {
                Iterator<DiscoverySection> it = response.sections.iterator();
                while (it.hasNext()) {
                    feedItem = SectionMediaUtil.getFirstMedia(it.next());
                    if (feedItem != null) {
                        maxId = feedItem.getPaging() != null ? feedItem.getPaging().maxId : null;
                        break;
                    }
                }
            }
            StorySession session = fragment.hashtagFeedState;
            if (session.paging.pivotId == null) {
                hasNewFeed = false;
            }
            if (!hasNewFeed) {
                session.paging.pivotId = pivot;
                session.paging.maxId = maxId;
            }
            // Only the first section is checked for the carousel; suggested trays further down are
            // not passed to it.
            if (!(response.sections == null || response.sections.isEmpty())) {
                DiscoverySection section2 = response.sections.get(0);
                if (SectionMediaUtil.isSuggestedHashtagTray(section2, 0)) {
                    relatedItems = section2.content.relatedItems;
                }
            }
            // Without a tray in the first section, the carousel keeps its previous items.
            if (relatedItems != null) {
                RelatedCarouselController relatedController = fragment.relatedTagsController;
                relatedController.items = relatedItems;
                relatedController.adapter.setItems(relatedItems);
            }
            // Refreshes the action bar only while resumed; the host activity must be an
            // ActionBarActivity for the cast.
            if (fragment.isResumed()) {
                ((ActionBarActivity) fragment.getActivity()).getActionBarService().refresh();
            }
        }
    }

    /**
     * Takes a page in the explore form (an ExploreHeaderSection: media, the hashtag's story reel and
     * a content advisory) into the tab of the sort mode, after the advisory's warning when one
     * applies.
     */
    public static void applyResult(HashtagFeedFragment fragment, ExploreHeaderSection section, boolean refresh, SortMode sortMode) {
        // Read once and shared by the warning check and the dialog.
        String name = fragment.hashtagFeedState.hashtag.name;
        if (fragment.warningDialog.shouldShow(section.contentAdvisory, name)) {
            // This call adds nothing to the tab; the section and sort mode go to
            // DiscoveryCallbacks with the dialog.
            fragment.warningDialog.show(section.contentAdvisory, fragment.getActivity(), name, fragment, new DiscoveryCallbacks(fragment, section, sortMode));
        } else {
            loadHeaderAndFeed(fragment, section, refresh, sortMode);
        }
    }

    /**
     * Adds the section's media to the tab of the sort mode (RECENT, else TOP), three a row, after
     * emptying it when refresh is set; its story reel goes to the header.
     */
    public static void loadHeaderAndFeed(HashtagFeedFragment fragment, ExploreHeaderSection section, boolean refresh, SortMode sortMode) {
        // Any sort mode other than RECENT, TOP included, picks the TOP tab.
        TabFeedData tab = fragment.feedAdapter.tabController.getTab(sortMode == SortMode.RECENT ? HeaderButton.RECENT : HeaderButton.TOP);
        // Cleared without a notification here; the single notifyChanged after the rows are added
        // covers both steps.
        if (refresh) {
            tab.items.clear();
        }
        List<GridItem> cells = new ArrayList<>();
        // Null items give no rows, but the tab is still notified and the adapter marked loaded.
        if (section.items != null) {
            for (FeedItem media : section.items) {
                // Each cell holds the same item as its media, payload and target, with both type
                // fields set to MEDIA.
                GridItem cell = new GridItem();
                cell.media = media;
                cell.type = GridItemType.MEDIA;
                cell.itemType = GridItemType.MEDIA;
                cell.payload = media;
                cell.target = media;
                cells.add(cell);
            }
        }
        // Groups cells by three; for example, seven media give three rows starting at cells 0, 3
        // and 6.
        for (int i = 0; i < cells.size(); i += 3) {
            tab.items.add(new MediaSectionRow(SectionLayout.THREE_1X1_ROW, new ListWindow<>(cells, i, 3), null));
        }
        tab.notifyChanged();
        // The story reel goes to the session only when the section carries one.
        if (section.story != null) {
            fragment.hashtagFeedState.onStoryLoaded(section.story);
        }
        fragment.feedAdapter.loaded = true;
        StoryErrors.refresh(fragment.feedAdapter);
    }

    @Override
    public final void setupListScroll() {
        // Scrolls the list back to its top through ListScrollHelper, using getListViewSafe and
        // passing null as the third argument.
        ListScrollHelper.scrollToTop(this, getListViewSafe(), null);
    }

    @Override
    public final void configureActionBar(ActionBarService actionBar) {
        actionBar.setScrollToTopTarget((ListScrollHost) this);
        actionBar.setBackButtonVisible(true);
        if (!this.feedHelper.viewState.isShowing()) {
            actionBar.addButton(ActionBarButton.SHARE, new ShareClickListener(this));
        }
        this.headerPresenter.bind(actionBar);
    }

    /**
     * The layout's list must be a RefreshableListView, which onViewCreated also assumes.
     */
    public static RefreshableListView getRefreshableListView(HashtagFeedFragment fragment) {
        return (RefreshableListView) fragment.getListViewSafe();
    }

    @Override
    public final RefreshOverscrollHelper getOverscrollHelper() {
        return this.listScrollTracker;
    }

    /**
     * A contextual adapter gives "feed_contextual_hashtag"; otherwise the name is "feed_hashtag".
     */
    @Override
    public final String getModuleName() {
        return this.feedAdapter.isContextual() ? "feed_contextual_hashtag" : "feed_hashtag";
    }

    /**
     * Fixed answers: organic content is eligible here, and sponsored content is not.
     */
    @Override
    public final boolean isOrganicEligible() {
        return true;
    }

    @Override
    public final boolean isSponsoredEligible() {
        return false;
    }

    /**
     * feedHelper is asked only when feedUnitController does not consume the back press; true means
     * the press was handled.
     */
    @Override
    public final boolean onBackPressed() {
        return this.feedUnitController.onBackPressed() || this.feedHelper.onBackPressed();
    }

    /**
     * Builds everything in dependency order: sessions and loaders, then adapters, then the
     * controllers that take the adapter, then aliases, listener sets and the lifecycle set, with
     * the loads last. Both "AuthHelper.USER_ID" and "HashtagFeedFragment.ARGUMENT_HASHTAG" must be
     * in the arguments.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -890967256);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Fresh random ids on each creation.
        this.feedSessionId = UUID.randomUUID().toString();
        this.userSession = UserSessionManager.instance.getSession(this.getArguments().getString("AuthHelper.USER_ID"));
        this.listSessionId = UUID.randomUUID().toString();
        new FragmentAttachListener(this);
        PlaybackAnalytics videoPlayerConfig = new PlaybackAnalytics();
        this.mediaPlayerController = new VideoCoordinator(this, videoPlayerConfig);
        FragmentActivity activity = getActivity();
        this.analyticsLogger = new AnalyticsSession(this, true, activity);
        Hashtag hashtag = (Hashtag) this.getArguments().getParcelable("HashtagFeedFragment.ARGUMENT_HASHTAG");
        // For example, a hashtag named "cats" gives "#cats".
        this.hashtagName = '#' + hashtag.name;
        this.hashtagFeedState = new StorySession(hashtag, this.feedErrorListener, this.userSession);
        this.storySession = this.hashtagFeedState;
        this.hashtag = hashtag;
        // Two separate StoryData and FeedLoader pairs with the same activity, user id and loader
        // manager; the controller starts on SortMode.TOP.
        this.feedController = new HashtagFeedController(new StoryData(new FeedLoader(getActivity(), this.userSession.userId, getLoaderManager())), new StoryData(new FeedLoader(getActivity(), this.userSession.userId, getLoaderManager())), this.feedHeaderListener, this.hashtagFeedState.hashtag.name, this.userSession, SortMode.TOP);
        this.feedLoader = new HashtagStoryLoader(getActivity(), this.hashtagFeedState.hashtag.name, getLoaderManager(), this, this.hashtagFeedState, this.hashtagFeedState, this.userSession);
        DiscoveryGridAdapter gridAdapter = new DiscoveryGridAdapter(getActivity(), this.feedRequestListener, this.feedDataListener, this.feedItemListener, this.mediaPlayerController, this.feedEmptyListener, this.analyticsLogger, this.feedTabListener, this.userSession, PreviewStyle.DEFAULT, this);
        AnalyticsSession feedAnalyticsLogger = new AnalyticsSession(this, false, context);
        // The adapter starts on the TOP tab and receives scrollListener and feedLoadingListener.
        this.feedAdapter = new StoryErrors(getActivity(), gridAdapter, new FeedAdapter(getActivity(), this, false, true, true, true, this.userSession, feedAnalyticsLogger), this.scrollListener, this.feedLoadingListener, HeaderButton.TOP);
        this.feedUnitController = new PeekController(getContext(), this, this.getFragmentManager(), false, this.userSession, this, null, this.feedAdapter);
        this.loadMoreController = new ScrollLoadTrigger(ScrollDirection.DOWN, 6, this.scrollListener);
        this.listScrollTracker = new RefreshOverscrollHelper(getActivity());
        // Shares the overscroll tracker, the adapter and the top scroll set with the rest of the
        // screen.
        CardStateFactory cardStateFactory = new CardStateFactory(this, this.listScrollTracker, this.feedAdapter, this.topScrollListeners);
        FeedComponentFactory componentFactory = new FeedComponentFactory(getContext(), this, this.getFragmentManager(), this.feedAdapter, this, this.userSession);
        componentFactory.cardStateFactory = cardStateFactory;
        componentFactory.analyticsLogger = feedAnalyticsLogger;
        // The factory is configured with no feed header, the hashtag and its own logger and card
        // state factory, then asked for the component.
        componentFactory.showsFeedHeader = false;
        componentFactory.hashtag = hashtag;
        this.feedComponent = componentFactory.createFeedComponent();
        TextLayoutCache textLayoutCache = TextLayoutCache.getInstance(context, this.userSession);
        // Bound to the adapter; the same controller also joins the bottom scroll set and the
        // lifecycle set.
        this.mediaOptionsController = new TextPrerenderController(context, this, textLayoutCache).bindAdapter(this.feedAdapter);
        this.feedHelper = new FeedInteractionController(context, this.topScrollListeners, this.feedAdapter, ((BaseActivity) getActivity()).actionBarController, this.loadMoreController, this.feedComponent, this, this, this.mediaOptionsController, true);
        this.relatedTagsController = new RelatedCarouselController(getActivity(), new RelatedItemsHolder(this.userSession, this.getFragmentManager(), null), this);
        this.headerPresenter = new HashtagHeaderPresenter(this, this.feedAdapter, this.listScrollTracker, this.userSession, this.relatedTagsController, this.feedSectionListener, ExploreExperiments.isViewerEnabled(), true);
        // The same objects under the names that the older hashtag screen's listeners read.
        this.sortButtonState = this.feedHelper;
        this.hashtagFeedController = this.feedController;
        this.relatedController = this.relatedTagsController;
        this.mediaOpener = this.headerPresenter.reelViewerLauncher;
        this.adapter = this.feedAdapter;
        // These three feed-controller fields are set only after the header presenter exists,
        // because two of them come from it.
        this.feedController.loadMoreHelper = this.loadMoreController;
        this.feedController.hashtagHelper = this.headerPresenter.followController;
        this.feedController.followListener = this.headerPresenter.followResultListener;
        // Uses feedScrollListener and the adapter; it joins the top set last, after
        // loadMoreController and listScrollTracker.
        TopScrollListener topScrollListener = new TopScrollListener(this, this.feedAdapter, this.feedScrollListener);
        this.topScrollListeners.addListener(this.loadMoreController);
        this.topScrollListeners.addListener(this.listScrollTracker);
        this.topScrollListeners.addListener(topScrollListener);
        this.bottomScrollListeners.addListener(this.feedComponent);
        this.bottomScrollListeners.addListener(this.mediaOptionsController);
        FollowListRequester followButtonListener = new FollowListRequester(context, this.userSession, new FollowChangeListener(this));
        FragmentManager fragmentManager = this.getFragmentManager();
        FeedTapController feedTapController = new FeedTapController(this, this, fragmentManager, this.userSession);
        // Registers eight listeners, including the follow requester and tap controller built just
        // above, which are held nowhere else.
        LifecycleListenerSet lifecycleListenerSet = new LifecycleListenerSet();
        lifecycleListenerSet.add(this.feedUnitController);
        lifecycleListenerSet.add(this.feedComponent);
        lifecycleListenerSet.add(this.mediaOptionsController);
        lifecycleListenerSet.add(this.feedHelper);
        lifecycleListenerSet.add(this.feedRefreshHelper);
        lifecycleListenerSet.add(this.headerPresenter);
        lifecycleListenerSet.add(followButtonListener);
        lifecycleListenerSet.add(feedTapController);
        registerLifecycleListenerSet(lifecycleListenerSet);
        // The loads start only after every field that loadSections, loadHeaderAndFeed and
        // dispatchScroll read has been assigned.
        this.feedController.fetch(true);
        this.feedLoader.load();
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1545186785, traceId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1876916992);
        View inflate = inflater.inflate(R.layout.layout_feed, container, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 309415142, traceId);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -484653384);
        super.onDestroyView();
        this.bottomScrollListeners.listeners.remove(this.mediaOptionsController);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 604512660, traceId);
    }

    @Override
    public final void onPause() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1845318138);
        super.onPause();
        this.listScrollTracker.detachList(getListView());
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1404040112, traceId);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain android.R.id.empty and a RefreshableListView with
        // android.R.id.list; both are looked up without null checks.
        view.findViewById(android.R.id.empty).setVisibility(View.GONE);
        RefreshableListView listView = (RefreshableListView) view.findViewById(android.R.id.list);
        // Sets the shared adapter and scroll listener on the new list, so a recreated view shows
        // the tabs already loaded.
        listView.setAdapter(this.feedAdapter);
        listView.setOnScrollListener(this.listScrollListener);
        // onDestroyView took the media options controller out; a recreated view needs it back.
        this.bottomScrollListeners.addListener(this.mediaOptionsController);
        // Copies the feed controller's loading state at view creation, so a load begun in onCreate
        // that has not finished shows as loading.
        listView.setIsLoading(this.feedController.isLoading());
        // A new refresh listener is made each time the view is created, and pull-to-refresh is
        // turned on with it.
        ListViewSwipeToRefreshListener listViewSwipeToRefreshListener = new ListViewSwipeToRefreshListener(this);
        listView.pullToRefreshEnabled = true;
        listView.refreshListener = listViewSwipeToRefreshListener;
        // Refreshes the adapter so the new list reflects the current loaded state and tab
        // contents.
        StoryErrors.refresh(this.feedAdapter);
    }
}
