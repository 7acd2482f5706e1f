/*
 * Shows one media item's comment thread as a list, with a composer for new comments and replies,
 * likes, retries and a multi-select mode whose action bar offers delete, copy, translate and
 * report. onCreate reads the arguments, looks the media up in MediaStore and builds the adapter,
 * composer and feed-item collaborators. onViewCreated wires the list view and then either fetches
 * the media by id or calls onMediaLoaded directly, which merges pending local comments and starts
 * the initial comment load. The adapter's visibleComments set doubles as the selection:
 * onCommentClick toggles it and configureActionBar reads it. Most post, delete and failure
 * callbacks rebind the adapter to media, and onResume and onPause pair up orientation, soft-input
 * mode, the data-set observer and the typing subscription.
 */
package com.bririnix.feed.comments.thread;

import com.dalnera.base.activity.tabactivity.TabBarController;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.BaseListFragment;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.gb.atnfas.GB;
import com.bririnix.feed.card.CardStateFactory;
import com.bririnix.feed.mediaoptions.MediaViewPresenter;
import com.bririnix.feed.comments.adapter.BaseCommentsAdapter;
import com.bririnix.feed.comments.adapter.ThreadedCommentsAdapter;
import com.bririnix.feed.comments.api.CommentsListener;
import com.bririnix.feed.comments.api.CommentLikeApi;
import com.bririnix.feed.comments.api.CommentsLoader;
import com.bririnix.feed.comments.api.InlineChildrenFetcher;
import com.bririnix.feed.comments.api.load.CommentLoadMode;
import com.bririnix.feed.comments.api.signing.CommentModelBuilder;
import com.bririnix.feed.comments.controller.CommentComposerController;
import com.bririnix.feed.comments.controller.CommentMediaController;
import com.bririnix.feed.comments.actions.BackgroundTask;
import com.bririnix.feed.comments.actions.CommentActionCallback;
import com.bririnix.feed.comments.actions.CommentPoster;
import com.bririnix.feed.comments.actions.CommentDisplayMode;
import com.bririnix.feed.comments.typing.TypingIndicatorController;
import com.bririnix.feed.comments.scroll.CommentAnalytics;
import com.bririnix.feed.comments.scroll.CommentScroller;
import com.bririnix.feed.comments.scroll.CommentScrollListener;
import com.bririnix.feed.comments.scroll.CommentImpressionHelper;
import com.bririnix.feed.comments.scroll.CommentListStateController;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.peek.PeekController;
import com.bririnix.feed.peek.FeedComponent;
import com.bririnix.feed.peek.ZoomController;
import com.bririnix.feed.assembly.FeedComponentFactory;
import com.bririnix.feed.prefetch.CompositeScrollListener;
import com.bririnix.feed.listener.ScrollStateTracker;
import com.dalnera.common.analytics.intf.AnalyticsExtraProvider;
import com.bririnix.feed.analytics.FeedLogger;
import com.bririnix.feed.analytics.FeedMediaPosition;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.model.CommentPostStatus;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaStore;
import com.bririnix.feed.model.tracking.ViewpointTracker;
import com.bririnix.feed.presenter.FeedItemPresenter;
import com.bririnix.feed.api.FeedRequestHelper;
import com.bririnix.feed.scroll.ScrollDirection;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.bririnix.feed.sponsored.click.CtaClickHandler;
import com.bririnix.feed.sponsored.click.CtaClickParams;
import com.bririnix.feed.sponsored.cta.CtaClickListener;
import com.bririnix.feed.sponsored.model.SponsoredPosition;
import com.bririnix.feed.sponsored.cta.CtaViewBinder;
import com.bririnix.feed.sponsored.cta.CtaViewHolder;
import com.bririnix.feed.sponsored.source.CtaSource;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.ui.tooltip.TooltipController;
import com.bririnix.feed.ui.tooltip.TooltipStore;
import com.bririnix.feed.ui.cta.UniversalCtaController;
import com.bririnix.feed.ui.cta.UniversalCtaHost;
import com.bririnix.feed.ui.links.LinkClickController;
import com.bririnix.feed.ui.binders.FooterBinder;
import com.bririnix.feed.ui.binders.HeaderBinder;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.bririnix.save.collections2.CollectionSaveController;
import com.bririnix.save.popout.NoOpSavePopoutController;
import com.bririnix.store.PendingCommentStore;
import com.bririnix.watchandmore.fragment.WatchAndMoreController;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarStyle;
import com.dalnera.actionbar.ActionBarStyleBuilder;
import com.dalnera.analytics.logging.AnalyticsLogger;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.base.fragment.ActionBarListener;
import com.dalnera.business.ui.BusinessNavigator;
import com.dalnera.common.analytics.intf.AnalyticsParamsProvider;
import com.dalnera.common.analytics.intf.AnalyticsValues;
import com.dalnera.common.analytics.perf.markers.MarkerLogger;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.eventbus.EventListener;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.network.NetworkUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.listview.EmptyState;
import com.dalnera.ui.listview.EmptyStateView;
import com.dalnera.ui.listview.ListScrollState;
import com.dalnera.ui.listview.ListViewUtils;
import com.dalnera.ui.statusbar.StatusBarUtil;
import com.dalnera.ui.stub.ViewStubHolder;
import com.dalnera.ui.widget.textview.LinePositionChecker;
import com.dalnera.user.account.User;
import com.dalnera.common.module.ModuleInfoProvider;
import com.dalnera.util.fragment.FragmentFactory;
import com.dalnera.util.report.ReportEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.actionbar.ActionBarService;

/**
 * Implements the comment, CTA, analytics and action-bar callback interfaces itself, so the
 * composer, adapter and controllers built in onCreate all call back into this one object and share
 * its fields.
 */
public final class CommentThreadFragment extends BaseListFragment implements ActionBarConfigurer, ActionBarListener,
        AnalyticsParamsProvider, AnalyticsExtraProvider, com.bririnix.feed.comments.actions.CommentActionListener, CommentActionCallback,
        com.bririnix.feed.comments.adapter.CommentActionListener, CtaClickListener, UniversalCtaHost, LinePositionChecker, com.bririnix.feed.sponsored.model.SponsoredInfo {
    public CommentAnalytics commentLogger;
    private CommentScrollListener impressionTracker;
    /**
     * Null until onMediaLoaded creates it for the current media; the initial load passes
     * targetCommentId and the adapter's sort order.
     */
    public CommentsLoader commentsFetcher;
    public InlineChildrenFetcher commentsPaginator;
    public PeekController itemActionController;
    /**
     * While non-null, configureActionBar withholds the bulk-delete button even if every selected
     * comment could be deleted.
     */
    public BackgroundTask commentEditState;
    public CommentComposerController composerController;
    private UniversalCtaController universalCtaController;
    /**
     * Built in onCreate to watch downward scrolling with a threshold of 1, reporting to the same
     * UpwardLoadMoreListener that the adapter also receives.
     */
    public ScrollLoadTrigger scrollDetector;
    /**
     * Created in onViewCreated, so the post and reply callbacks that scroll or highlight through
     * it expect the view to exist; onDestroyView removes it from scrollListeners.
     */
    public CommentScroller commentHighlighter;
    private ViewpointTracker viewpointTracker;
    /**
     * Most recent runnable made by onQueuedOffline; onPause passes it to the handler call only
     * when it is set.
     */
    private Runnable pendingRunnable;
    public UserSession userSession;
    public com.dalnera.util.tracking.AnalyticsTracker moduleInfo;
    /**
     * Looked up in MediaStore by MEDIA_ID in onCreate; when that gives null, onViewCreated fetches
     * it and MediaFetchCallback takes over.
     */
    public FeedItem media;
    public ThreadedCommentsAdapter adapter;
    public View contentView;
    private View rootView;
    private EmptyStateView emptyStateView;
    /**
     * Created in onViewCreated. fetchMedia null-checks it, but onMediaLoaded uses it directly and
     * so must run after onViewCreated.
     */
    public CommentListStateController loadingStateController;
    public int carouselIndex;
    /**
     * Defaults to -1 when the MEDIA_POSITION_IN_FEED argument is absent, while carouselIndex
     * defaults to 0.
     */
    public int feedPosition;
    /**
     * Set by onReplyClick to the comment being answered.
     */
    public Comment replyTarget;
    private Hashtag hashtag;
    private boolean sponsoredEligible;
    private boolean organicEligible;
    public boolean initAtTop;
    private boolean showKeyboard;
    /**
     * Read from TARGET_COMMENT_ID and handed to the initial comments load in onMediaLoaded; null
     * when the argument is absent.
     */
    public String targetCommentId;
    /**
     * Orientation the activity had requested before onResume locked it to portrait; onPause
     * restores it.
     */
    private int savedOrientation;
    public final Handler handler = new Handler();
    /**
     * Its stubHolder is filled in onCreateView from the undo banner's ViewStub.
     */
    public final PresenterBulkDeleteUndoListener undoBannerController = new PresenterBulkDeleteUndoListener(this);
    public final CompositeScrollListener scrollListeners = new CompositeScrollListener();
    public boolean shareEnabled = false;
    /**
     * Cleared by onPostStarted unless expandedMode is set.
     */
    public boolean followNewComments = true;
    /**
     * When true, onMediaLoaded skips the initial network load and shows content, and onCreateView
     * skips the loading spinner if media is already known.
     */
    public boolean commentsPreloaded = false;
    /**
     * Seeded from SHOW_KEYBOARD in onCreate and, unlike showKeyboard, never cleared in onResume;
     * onReplyClick scrolls to the reply target only while this is true.
     */
    public boolean keyboardRequested = false;
    /** Whether the soft keyboard is up (KeyboardLayoutListener sees the list shrink from below). */
    public boolean autoOpenKeyboard = false;
    public boolean expandedMode = false;
    /**
     * When set, onResume pops the back stack right after resuming.
     */
    public boolean popOnResume = false;
    public int pendingScrollPosition = -1;
    private final ThreadFragmentRef realtimeListener = new ThreadFragmentRef(this);
    /**
     * Null when the comments typing experiment is off, so every use in this class checks for null
     * first.
     */
    public final TypingIndicatorController realtimeSubscription = AccessExperiments.commentsTypingEnabled.getValue().booleanValue()
            ? new TypingIndicatorController(realtimeListener) : null;
    /** The same typing controller, under the name the composer's text watcher reads. */
    public final TypingIndicatorController typingController = this.realtimeSubscription;
    private final FragmentHolder rowCallbacks = new FragmentHolder(this);
    /**
     * Attached to the composer's edit text in onViewCreated and detached in onDestroyView.
     */
    private final View.OnLayoutChangeListener composerLayoutListener = new BottomMarginLayoutListener(this);
    /**
     * Registered on the adapter in onResume and unregistered in onPause, so it only hears changes
     * while the fragment is resumed.
     */
    private final DataSetObserver adapterObserver = new ActionBarDataObserver(this);
    /**
     * Receives the results of commentsFetcher.load; commentListener below is the same object under
     * a second name.
     */
    public final CommentsListener fetchCallback = new CommentActionListener(this);
    public final CommentsListener commentListener = this.fetchCallback;
    private final ScrollStateTracker scrollStateTracker = new ScrollStateTracker(new ScrollStateCallback(this));
    private final RankingToggleHandler loadMoreListener = new RankingToggleHandler(this);
    /**
     * Registered on the EventBus at the end of onCreate and unregistered in onDestroy.
     */
    private final EventListener<ReportEvent> reportEventListener = new ReportEventListener(this);
    /**
     * Added to the list view in onViewCreated and removed in onDestroyView.
     */
    private final View.OnLayoutChangeListener listLayoutListener = new KeyboardLayoutListener(this);
    private final ThreadFragmentWrapper composerCallbacks = new ThreadFragmentWrapper(this);
    public final AdapterHolder threadCallbacks = new AdapterHolder(this);
    private final LoadMoreHandler textClickListener = new LoadMoreHandler(this);

    @Override
    public final void configureActionBar(ActionBarService actionBar) {
        StatusBarUtil.applyStatusAndNavColorKeys(getActivity(), "comments_transparent_mode_sb_color_picker", "comments_transparent_mode_nav_color_picker");
        BaseCommentsAdapter selectionAdapter = this.adapter;
        // Copying into a HashSet counts distinct comments; a count of 0 selects the plain title.
        int size = new HashSet(selectionAdapter.visibleComments).size();
        actionBar.setTitle(size == 0 ? getContext().getString(com.bririnix.android.R.string.comments) : getContext().getResources().getQuantityString(com.gb.atnfas.R.plurals.comments_selected, size, Integer.valueOf(size)));
        // FB Style Comments Header
        GB.TitleCommentsHeader(actionBar);
        actionBar.setBackButtonVisible(true);
        actionBar.setScrollToTopTarget((ActionBarListener) this);
        BaseCommentsAdapter selectionAdapter2 = this.adapter;
        Set hashSet = new HashSet(selectionAdapter2.visibleComments);
        int size2 = hashSet.size();
        // Selection mode starts here; the default branch below is reached only with an empty
        // selection.
        if (size2 != 0) {
            Iterator it = hashSet.iterator();
            boolean canDelete = true;
            // canDelete stays true only if, for every selected comment, the current user wrote it
            // or owns the media; the first comment failing both ends the scan. Example: two of the
            // user's own comments plus a stranger's comment on someone else's media give false.
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                User author = ((Comment) it.next()).user;
                User owner = this.media.getOwner();
                User currentUser = this.userSession.user;
                if (!author.equals(currentUser) && !owner.equals(currentUser)) {
                    canDelete = false;
                    break;
                }
            }
            // The 25 cap matches the selection limit in onCommentClick, so a full selection still
            // gets the button; commentEditState must also be null.
            if (canDelete && size2 <= 25 && this.commentEditState == null) {
                actionBar.addButton(com.bririnix.android.R.drawable.delete, com.bririnix.android.R.string.delete_comment, new BulkDeleteClickListener(this, size2));
            }
            // Copy and translate need exactly one selected comment, taken from a fresh copy of the
            // selection.
            if (hashSet.size() == 1) {
                BaseCommentsAdapter selectionAdapter3 = this.adapter;
                Comment selected = (Comment) new HashSet(selectionAdapter3.visibleComments).iterator().next();
                actionBar.addButton(GB.getBtnCopy(), GB.getBtnCopyText(), new CopyCommentClickListener(this, 0, selected));
                // FB Style Comments Translate Copy
                actionBar.addButton(GB.getTranslateCopy(), GB.getBtnTranslateText(), new TranslateClickListener(this, 0, selected, getActivity()));
            }
            int size3 = hashSet.size();
            // True only for a single selected comment that the current user did not write and
            // whose post status is not PENDING; a count of 0 or more than 1 gives false.
            boolean canReport = (size3 == 0 || size3 > 1) ? false : !((Comment) new HashSet(this.adapter.visibleComments).iterator().next()).user.equals(this.userSession.user) && ((Comment) new HashSet(this.adapter.visibleComments).iterator().next()).postStatus != CommentPostStatus.PENDING;
            if (canReport) {
                BaseCommentsAdapter selectionAdapter4 = this.adapter;
                actionBar.addButton(com.bririnix.android.R.drawable.report, com.bririnix.android.R.string.report_comment, new BulkReportClickListener(this, size3, (Comment) new HashSet(selectionAdapter4.visibleComments).iterator().next()));
            }
            // Tapping the cancel navigation icon set below goes through
            // ClearCommentsClickListener.
            ClearCommentsClickListener cancelListener = new ClearCommentsClickListener(this);
            ActionBarStyleBuilder styleBuilder = new ActionBarStyleBuilder(ActionBarStyle.HIGHLIGHT);
            styleBuilder.backgroundColor = GB.HeaderCommentsBG(getResources().getColor(com.gb.atnfas.R.color.blue_5));
            styleBuilder.iconColor = GB.IconsCommentsHeader(getResources().getColor(com.bririnix.android.R.color.white));
            styleBuilder.dividerColor = getResources().getColor(com.gb.atnfas.R.color.blue_7);
            int color = getResources().getColor(com.gb.atnfas.R.color.blue_5);
            // Pressed color: the background darkened to 90% brightness
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hsv[2] *= 0.9F;
            styleBuilder.pressedColor = Color.HSVToColor(hsv);
            styleBuilder.showShadow = false;
            styleBuilder.navigationClickListener = cancelListener;
            styleBuilder.navigationIconRes = com.bririnix.android.R.drawable.nav_cancel;
            actionBar.setStyle(styleBuilder.build());
            // Returning here keeps the default style and the share button out of selection mode.
            return;
        }
        ActionBarStyleBuilder defaultStyleBuilder = new ActionBarStyleBuilder(ActionBarStyle.DEFAULT);
        actionBar.setStyle(defaultStyleBuilder.build());
        if (this.media != null && this.shareEnabled) {
            // FB Style Comments Direct Enable
            GB.DirectComments(actionBar.addButton(com.bririnix.android.R.drawable.direct, com.bririnix.android.R.string.share, new ShareClickListener(this)));
        }
    }

    /**
     * Reads the small avatar dimension in pixels, multiplies it by scale and truncates toward
     * zero: 40 px at scale 1.5 gives 60, and 33 px at 0.5 gives 16.
     */
    static int getScaledAvatarSize(CommentThreadFragment fragment, double scale) {
        return (int) (fragment.getContext().getResources()
                .getDimensionPixelOffset(com.bririnix.android.R.dimen.avatar_size_small) * scale);
    }

    @Override
    public final AnalyticsValues addAnalyticsParams(FeedItem item) {
        AnalyticsValues params = AnalyticsValues.create();
        if (this.hashtag != null) {
            String id = this.hashtag.id;
            params.extras.put("hashtag_id", id);
            String name = this.hashtag.name;
            params.extras.put("hashtag_name", name);
        }
        return params;
    }

    @Override
    public final Map<String, String> getExtraParams() {
        if (this.media == null || this.media.getOwner() == null) {
            return null;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", this.media.getOwner().pk);
        return hashMap;
    }

    /**
     * Only hosts that implement TabBarController have a tab bar; any other host is left alone.
     */
    private void setTabBarVisibility(int visibility) {
        if (getRootActivity() instanceof TabBarController) {
            ((TabBarController) getRootActivity()).setTabBarVisibility(visibility);
        }
    }

    @Override
    public final void onSponsoredCtaClicked(FeedItem item, int carouselPosition, int position, IgImageView view) {
        CtaClickParams params = new CtaClickParams(this.userSession, getActivity(), CtaSource.COMMENT_CTA, this);
        params.media = item;
        params.position = position;
        params.carouselPosition = carouselPosition;
        if (item.usesClickBounds()) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int[] viewSize = {view.getWidth(), view.getHeight()};
            params.clickPoint = "0_0";
            params.viewLocation = location;
            params.viewSize = viewSize;
        }
        new CtaClickHandler(params).handle();
    }

    @Override
    public final void onPostStarted(Comment comment) {
        if (!this.expandedMode) {
            this.followNewComments = false;
        }
        this.adapter.bindFeedItem(this.media, this.feedPosition, this.carouselIndex);
        this.commentHighlighter.scrollToComment(comment);
    }

    @Override
    public final void onPostFailedWithResponse(Comment comment, ActivityFeedResponse response) {
        this.composerController.onPostFailed(comment, response);
        this.adapter.bindFeedItem(this.media, this.feedPosition, this.carouselIndex);
    }

    @Override
    public final void openProfile(User user, String clickSource) {
        BackStackRequest navigator = new BackStackRequest(this.getFragmentManager());
        navigator.fragment = ProfileNavigation.getInstance().createProfileFragment(this.userSession, user.pk);
        navigator.source = clickSource;
        navigator.commit(BackStackTransition.PUSH);
        FeedLogger.logProfileTap(this, this.media, new FeedMediaPosition(this.media, this.media.isCarousel() ? 0 : -1), user.isMutedFlag(), user.equals(this.media.getOwner()), null, null);
    }

    /**
     * Only index and count are read. This is true when index comes before the last of count items: with
     * count = 5, indexes 0 to 3 return true and 4 returns false.
     */
    @Override
    public final boolean isBeforeLast(int line, int lineCount, int index, int count) {
        return index < count + (-1);
    }

    @Override
    public final void clearSelection() {
        this.commentHighlighter.clearHighlight();
    }

    @Override
    public final void onQueuedOffline(Comment comment) {
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, this.pendingRunnable);
        this.pendingRunnable = new OfflineCommentNuxRunnable(this, comment);
        com.facebook.tools.dextr.runtime.a.e.b(this.handler, this.pendingRunnable, 500L, 870031884);
    }

    /**
     * True only for the last index. With count = 5, only index = 4 matches; with count = 0, no non-negative
     * index matches.
     */
    @Override
    public final boolean isLastItem(int line, int lineCount, int index, int count) {
        return index == count + (-1);
    }

    @Override
    public final void onLikeCountClick(Comment comment) {
        this.commentLogger.logCommentEvent(comment, FeedLogger.newEvent("number_of_comment_likes", this.media, this).build().eventName);
        Bundle bundle = new Bundle();
        bundle.putString("CommentLikesListFragment.COMMENT_ID", comment.id);
        BackStackRequest navigator = new BackStackRequest(this.getFragmentManager());
        navigator.fragment = FragmentFactory.instance.newCommentLikesFragment(bundle);
        navigator.commit(BackStackTransition.PUSH);
    }

    @Override
    public final boolean popBackIfEmpty() {
        if (getListAdapter().getCount() != 0) {
            return false;
        }
        getActivity().onBackPressed();
        return true;
    }

    @Override
    public final void onPostSucceeded() {
        this.adapter.bindFeedItem(this.media, this.feedPosition, this.carouselIndex);
        if (isAdded()) {
            this.adapter.visibleComments.clear();
            ((ActionBarActivity) getActivity()).getActionBarService().refresh();
        }
    }

    @Override
    public final void onReplyClick(Comment comment) {
        this.replyTarget = comment;
        if (this.keyboardRequested) {
            // When the composer callout is not visible and the callout experiment is off, the row
            // found by the comment's id is highlighted in place; otherwise the list scrolls to the
            // comment.
            if (!((this.composerController.viewHolder.calloutView.getVisibility() == View.VISIBLE) || AccessExperiments.commentsComposerCalloutEnabled.getValue().booleanValue())) {
                CommentScroller highlighter = this.commentHighlighter;
                Comment target = this.replyTarget;
                CommentScroller.highlightAt(highlighter, highlighter.indexer.findPosition(target.id));
            } else {
                this.commentHighlighter.scrollToComment(this.replyTarget);
            }
        }
        this.composerController.setReplyTarget(comment);
        this.composerController.refresh();
        this.composerController.showKeyboard();
        this.commentLogger.logCommentEvent(comment, "instagram_organic_comment_reply");
    }

    @Override
    public final void onPostRejected() {
        this.composerController.viewHolder.editText.setText("");
        this.composerController.clearReply();
    }

    @Override
    public final void onCommentClick(Comment comment) {
        if (this.getView() != null) {
            BaseCommentsAdapter selectionAdapter = this.adapter;
            if (!selectionAdapter.visibleComments.remove(comment)) {
                int size = selectionAdapter.visibleComments.size();
                if (size < 25) {
                    selectionAdapter.visibleComments.add(comment);
                } else {
                    Toast.makeText(selectionAdapter.context, selectionAdapter.context.getResources().getQuantityString(com.gb.atnfas.R.plurals.comments_selection_limit, size, Integer.valueOf(size)), Toast.LENGTH_SHORT).show();
                }
            }
            BaseAdapter listAdapter = this.adapter;
            Logger.a(com.facebook.profilo.provider.a.a.d, 18, 910002257);
            listAdapter.notifyDataSetChanged();
            if (isAdded()) {
                ((ActionBarActivity) getActivity()).getActionBarService().refresh();
                DisplayUtil.hideKeyboard(this.getView());
            }
        }
    }

    @Override
    public final void onDeleted() {
        this.adapter.bindFeedItem(this.media, this.feedPosition, this.carouselIndex);
    }

    @Override
    public final void onRetryClick(Comment comment) {
        CommentPoster.postComment(this.media, comment, getActivity(), getContext(), this,
                CommentModelBuilder.build(comment, getModuleName(), NetworkUtil.getConnectionType(getContext()), this.userSession),
                this, this, CommentDisplayMode.MODE_SECOND, this.userSession, false);
    }

    @Override
    public final void onDeletePending() {
        this.adapter.bindFeedItem(this.media, this.feedPosition, this.carouselIndex);
    }

    @Override
    public final void onLikeToggle(Comment comment) {
        getListView().setVerticalScrollBarEnabled(false);
        boolean wasLiked = comment.hasLiked;
        ApiRequest request = wasLiked ? CommentLikeApi.unlikeRequest(this.userSession, comment) : CommentLikeApi.likeRequest(this.userSession, comment.id);
        request.callback = new CommentLoadFailureCallback(this, comment);
        schedule(request);
        updateLikeState(this, comment);
        String eventName = wasLiked ? "instagram_organic_comment_unlike" : "instagram_organic_comment_like";
        this.commentLogger.logCommentEvent(comment, eventName);
    }

    @Override
    public final String getModuleName() {
        return (this.getArguments().getBoolean("CommentThreadFragment.IS_SELF_MEDIA") ? "self_comments_v2" : "comments_v2") + "_" + this.getArguments().getString("CommentThreadFragment.SOURCE_MODULE");
    }

    @Override
    public final void onDeleteSucceeded() {
        this.adapter.bindFeedItem(this.media, this.feedPosition, this.carouselIndex);
    }

    /**
     * Applies a like or unlike to comment according to its current hasLiked. The same change goes
     * to the matching comment that CommentLookup finds in media's list when that is a different
     * object, so both copies agree. The adapter is redrawn only while the fragment is visible.
     */
    public static void updateLikeState(CommentThreadFragment fragment, Comment comment) {
        CommentLookup likeUpdater = new CommentLookup(fragment.media);
        if (comment.hasLiked) {
            if (comment.hasLiked) {
                CommentLikeUpdater.applyUnlike(comment);
                Comment mediaComment = likeUpdater.findComment(comment);
                if (mediaComment != null && mediaComment != comment) {
                    CommentLikeUpdater.applyUnlike(mediaComment);
                }
            }
        } else if (!comment.hasLiked) {
            CommentLikeUpdater.applyLike(comment);
            Comment mediaComment = likeUpdater.findComment(comment);
            if (mediaComment != null && mediaComment != comment) {
                CommentLikeUpdater.applyLike(mediaComment);
            }
        }
        if (fragment.isVisible()) {
            BaseAdapter listAdapter = fragment.adapter;
            Logger.a(com.facebook.profilo.provider.a.a.d, 18, -384108910);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPostFailed() {
        this.adapter.bindFeedItem(this.media, this.feedPosition, this.carouselIndex);
    }

    @Override
    public final void onDeleteFailed() {
        this.adapter.bindFeedItem(this.media, this.feedPosition, this.carouselIndex);
    }

    @Override
    public final boolean isOrganicEligible() {
        return this.organicEligible;
    }

    @Override
    public final boolean isSponsoredEligible() {
        return this.sponsoredEligible;
    }

    public static void fetchMedia(CommentThreadFragment fragment) {
        // Shows the loading state when the list already exists, then requests the media by the
        // MEDIA_ID argument; MediaFetchCallback receives the result.
        if (fragment.loadingStateController != null) {
            fragment.loadingStateController.showLoading();
        }
        MarkerLogger.instance.point(16646145, (short) 442);
        ApiRequest request = FeedRequestHelper.fetchMedia(fragment.getArguments().getString("CommentThreadFragment.MEDIA_ID"), fragment.userSession).build();
        request.callback = new MediaFetchCallback(fragment);
        fragment.schedule(request);
    }

    public static void onMediaLoaded(CommentThreadFragment fragment) {
        // Runs once media is known. It builds the loaders for it, adds comments from
        // PendingCommentStore to its comment list with expandedMode as the flag, binds the adapter
        // and the composer, and updates the typing subscription when that controller exists.
        fragment.commentsFetcher = new CommentsLoader(fragment.userSession, fragment.media);
        fragment.commentsPaginator = new InlineChildrenFetcher(fragment.media);
        // Each pending comment is attached to this media before it is added to its list.
        for (Comment comment : PendingCommentStore.getInstance(fragment.userSession).getComments(fragment.media)) {
            comment.setMedia(fragment.media);
            if (fragment.expandedMode) {
                fragment.media.commentList.addComment(comment, true);
            } else {
                fragment.media.commentList.addComment(comment, false);
            }
        }
        fragment.adapter.bindFeedItem(fragment.media, fragment.feedPosition, fragment.carouselIndex);
        fragment.composerController.setMedia(fragment.media);
        // Without preloaded comments the initial load starts, and the instant-render experiment
        // shows the list at once instead of the spinner. With preloaded comments the content is
        // shown and no request is made.
        if (!fragment.commentsPreloaded) {
            if (AccessExperiments.commentsInstantRender.getValue().booleanValue()) {
                fragment.loadingStateController.showContent();
            } else {
                fragment.loadingStateController.showLoading();
            }
            MarkerLogger.instance.point(16646145, (short) 440);
            fragment.commentsFetcher.load(CommentLoadMode.INITIAL, fragment.fetchCallback, fragment.targetCommentId, fragment.adapter.layoutOptions.getSortOrder());
        } else {
            fragment.loadingStateController.showContent();
        }
        if (fragment.realtimeSubscription != null) {
            fragment.realtimeSubscription.updateSubscription(fragment.media, fragment.userSession);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        setTabBarVisibility(8);
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1620588857);
        MarkerLogger.instance.start(16646145);
        Bundle arguments = this.getArguments();
        String mediaId = arguments.getString("CommentThreadFragment.MEDIA_ID");
        String userId = arguments.getString("AuthHelper.USER_ID");
        // The session comes from the USER_ID argument, and every later collaborator is built with
        // it.
        this.userSession = UserSessionManager.instance.getSession(userId);
        this.moduleInfo = new BundleSessionInfo(this, arguments);
        this.media = MediaStore.instance.getMedia(mediaId);
        this.carouselIndex = arguments.getInt("CommentThreadFragment.MEDIA_CAROUSEL_INDEX", 0);
        this.feedPosition = arguments.getInt("CommentThreadFragment.MEDIA_POSITION_IN_FEED", -1);
        UpwardLoadMoreListener scrollDirectionListener = new UpwardLoadMoreListener(this);
        this.hashtag = (Hashtag) arguments.getParcelable("CommentThreadFragment.HASHTAG");
        this.scrollDetector = new ScrollLoadTrigger(ScrollDirection.DOWN, 1, scrollDirectionListener);
        this.sponsoredEligible = arguments.getBoolean("CommentThreadFragment.IS_SPONSORED");
        this.organicEligible = arguments.getBoolean("CommentThreadFragment.IS_ORGANIC");
        this.initAtTop = arguments.getBoolean("CommentThreadFragment.INIT_AT_TOP");
        this.showKeyboard = arguments.getBoolean("CommentThreadFragment.SHOW_KEYBOARD");
        // keyboardRequested keeps this value, while showKeyboard is cleared after its first use in
        // onResume.
        this.keyboardRequested = this.showKeyboard;
        this.targetCommentId = arguments.getString("CommentThreadFragment.TARGET_COMMENT_ID");
        this.viewpointTracker = new ViewpointTracker(this, this, this.userSession);
        this.viewpointTracker.moduleInfo = this.moduleInfo;
        this.composerController = new CommentComposerController(getContext(), this.userSession, this, this, this, this, this, this.composerCallbacks);
        this.composerController.feedPosition = this.feedPosition;
        registerLifecycleListener(this.composerController);
        // The CTA controller exists only when media is already known and has a universal CTA at
        // carouselIndex; onViewCreated inserts the CTA view only in that case.
        if (this.media != null && SponsoredUtils.hasUniversalCta(this.media, this.carouselIndex)) {
            this.universalCtaController = new UniversalCtaController(getResources().getDimensionPixelSize(com.bririnix.android.R.dimen.universal_cta_view_height));
            registerLifecycleListener(this.universalCtaController);
            this.scrollListeners.add(this.universalCtaController);
        }
        this.commentLogger = new CommentAnalytics(this, new FragmentMediaProvider(this), this.moduleInfo);
        // The adapter receives this fragment as several listeners, plus the load-more, row and
        // text-click handlers declared as fields.
        this.adapter = new ThreadedCommentsAdapter(getContext(), this, this.userSession, new DownwardLoadMoreListener(this), scrollDirectionListener, this,
                new BusinessNavigator(this.getFragmentManager()), this.textClickListener, CommentRenderCache.getInstance(this.userSession), this.rowCallbacks,
                CommentImpressionHelper.createImpressionLogger(this, this.moduleInfo), this.loadMoreListener, new PresenterLoadMoreListener(this));
        AnalyticsLogger viewImpressionTracker = new AnalyticsLogger(this, false, getContext());
        CardStateFactory autoplayController = new CardStateFactory(this, null, this.adapter, this.scrollListeners);
        android.support.v4.app.FragmentManager fragmentManager = this.getFragmentManager();
        ThreadedCommentsAdapter threadAdapter = this.adapter;
        UserSession session = this.userSession;
        CommentComposerController composer = this.composerController;
        ListScrollState listScrollState = new ListScrollState();
        VideoAutoplayController mediaDelegate = new VideoAutoplayController(getContext(), session, this, threadAdapter, listScrollState);
        HeaderBinder headerListener = new HeaderBinder(threadAdapter, this);
        FooterBinder footerListener = new FooterBinder(threadAdapter, this);
        ZoomController tapController = new ZoomController(getActivity(), threadAdapter, this);
        WatchAndMoreController watchAndMoreController = new WatchAndMoreController(getActivity(), session, threadAdapter, mediaDelegate);
        NoOpSavePopoutController saveStateStore = new NoOpSavePopoutController();
        FeedItemPresenter promptController = new FeedItemPresenter(getContext(), session, this, threadAdapter, viewImpressionTracker, null);
        MediaViewPresenter carouselController = new MediaViewPresenter(this, this, threadAdapter, promptController);
        TooltipController overflowMenuController = new TooltipController(getActivity(), new TooltipStore(session));
        CollectionSaveController saveController = new CollectionSaveController(getActivity(), null, this, session, saveStateStore);
        CommentMediaController mediaController = new CommentMediaController(this, fragmentManager,
                this, threadAdapter, mediaDelegate, headerListener, footerListener, carouselController, autoplayController, tapController,
                watchAndMoreController, session, viewImpressionTracker, overflowMenuController, saveController,
                TextLayoutCache.getInstance(getContext(), session), CommentRenderCache.getInstance(session), composer);
        // The factory's collaborators are assigned before createFeedComponent; the resulting
        // component then listens to both scrolling and the lifecycle.
        FeedComponentFactory builder = new FeedComponentFactory(getContext(), this, fragmentManager, threadAdapter, this, session);
        builder.cardStateFactory = autoplayController;
        builder.listScrollListener = listScrollState;
        builder.storyBinder = mediaDelegate;
        builder.headerBinder = headerListener;
        builder.footerBinder = footerListener;
        builder.analyticsLogger = viewImpressionTracker;
        builder.feedItemPresenter = carouselController;
        builder.pagingController = tapController;
        builder.adAttributionController = mediaController;
        builder.watchAndMoreHelper = watchAndMoreController;
        builder.tooltipController = overflowMenuController;
        builder.saveButtonController = saveStateStore;
        builder.saveStateController = saveController;
        FeedComponent interactionController = builder.createFeedComponent();
        this.scrollListeners.add(interactionController);
        registerLifecycleListener(interactionController);
        this.itemActionController = new PeekController(getContext(), this, this.getFragmentManager(), false, this.userSession, this, null, this.adapter);
        registerLifecycleListener(this.itemActionController);
        registerLifecycleListener(new LinkClickController(this.userSession, this.adapter, this, this,
                CommentRenderCache.getInstance(this.userSession)));
        registerLifecycleListener(this.scrollStateTracker);
        // Refreshes the thread when its media changes, and leaves once the media is gone.
        registerLifecycleListener(new com.bririnix.feed.prefetch.PrefetchEventListener(new FeedChangeListener(this)));
        setListAdapter(this.adapter);
        super.onCreate(bundle);
        EventBus.instance.register(ReportEvent.class, this.reportEventListener);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 2093562748, traceId);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1594722121);
        View inflate = layoutInflater.inflate(com.bririnix.android.R.layout.layout_comment_thread, viewGroup, false);
        this.rootView = inflate;
        this.contentView = inflate.findViewById(com.bririnix.android.R.id.layout_comment_thread_content);
        this.undoBannerController.stubHolder = new ViewStubHolder((ViewStub) inflate.findViewById(com.bririnix.android.R.id.undo_banner_view_stub), this.undoBannerController);
        // Hides the tab bar while the thread is shown; onDestroyView shows it again.
        setTabBarVisibility(8);
        if (this.media == null || !this.commentsPreloaded) {
            ListViewUtils.setLoading(true, this.rootView);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1358922478, traceId);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1873896122);
        super.onDestroy();
        if (this.media != null) {
            this.media.commentList.listeners.clear();
        }
        this.universalCtaController = null;
        EventBus.instance.unregister(ReportEvent.class, this.reportEventListener);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1840094217, traceId);
    }

    @Override
    public final void onDestroyView() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1230603992);
        CommentComposerController composer = this.composerController;
        View.OnLayoutChangeListener listener = this.composerLayoutListener;
        composer.viewHolder.editText.removeOnLayoutChangeListener(listener);
        getListView().setOnScrollListener(null);
        getListView().removeOnLayoutChangeListener(this.listLayoutListener);
        this.scrollListeners.listeners.remove(this.impressionTracker);
        this.scrollListeners.listeners.remove(this.commentHighlighter);
        this.rootView = null;
        this.contentView = null;
        this.emptyStateView = null;
        super.onDestroyView();
        setTabBarVisibility(0);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -529253195, traceId);
    }

    @Override
    public final void onDetach() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1276505363);
        super.onDetach();
        // Ends the marker that onCreate started under the same id.
        MarkerLogger.instance.end(16646145, (short) 22);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1978439944, traceId);
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onPause() {
        GB.NameColorComments = "1";
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -13527526);
        getActivity().setRequestedOrientation(this.savedOrientation);
        this.adapter.unregisterDataSetObserver(this.adapterObserver);
        getRootActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        DisplayUtil.hideKeyboard((View) this.composerController.viewHolder.editText);
        this.viewpointTracker.stop();
        if (this.pendingRunnable != null) {
            com.facebook.tools.dextr.runtime.a.e.a(this.handler, this.pendingRunnable);
        }
        if (this.realtimeSubscription != null) {
            TypingIndicatorController subscription = this.realtimeSubscription;
            // Only an active subscription, with both commentSource and subscriptions set, is
            // cancelled; clearing both fields lets onResume subscribe again, and registerListener
            // is called afterwards.
            if (subscription.commentSource != null && subscription.subscriptions != null) {
                RealtimeClientManager.getInstance(subscription.session).graphqlUnsubscribeCommand(subscription.subscriptions);
                subscription.subscriptions = null;
                subscription.commentSource = null;
                subscription.registerListener();
            }
        }
        super.onPause();
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1301270395, traceId);
    }

    @Override
    public final void onResume() {
        GB.NameColorComments = "2";
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 494688284);
        super.onResume();
        this.savedOrientation = getActivity().getRequestedOrientation();
        getActivity().setRequestedOrientation(1);
        this.adapter.registerDataSetObserver(this.adapterObserver);
        // The window resizes for the keyboard while the fragment is resumed; onPause switches back
        // to ADJUST_NOTHING.
        getRootActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // SHOW_KEYBOARD opens the keyboard only on the first resume, since the flag is cleared
        // here; later resumes ask for the keyboard to start hidden.
        if (this.showKeyboard) {
            this.composerController.showKeyboard();
            this.showKeyboard = false;
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        this.viewpointTracker.start();
        this.composerController.refreshComposer();
        if (this.realtimeSubscription != null) {
            this.realtimeSubscription.updateSubscription(this.media, this.userSession);
        }
        // popOnResume pops the back stack once the other resume work is done.
        if (this.popOnResume) {
            this.getFragmentManager().popBackStack();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1642344878, traceId);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.universalCtaController != null) {
            ViewGroup contentGroup = (ViewGroup) this.contentView;
            CtaViewBinder ctaBinder = new CtaViewBinder(getContext(), this);
            View ctaView = CtaViewBinder.inflate(getContext(), contentGroup);
            ctaBinder.bind((CtaViewHolder) ctaView.getTag(), this.media, new SponsoredPosition(this.feedPosition, this.carouselIndex));
            contentGroup.addView(ctaView);
            contentGroup.invalidate();
            this.universalCtaController.attach(ctaView, this);
        }
        CommentImpressionHelper.attachImpressionListener(this);
        CommentComposerController composer = this.composerController;
        View.OnLayoutChangeListener listener = this.composerLayoutListener;
        composer.viewHolder.editText.addOnLayoutChangeListener(listener);
        getListView().setOnScrollListener(new ListScrollForwarder(this));
        this.emptyStateView = (EmptyStateView) getListView().getEmptyView();
        this.emptyStateView.setStateClickListener(new RetryClickListener(this), EmptyState.ERROR);
        getListView().addOnLayoutChangeListener(this.listLayoutListener);
        this.loadingStateController = new CommentListStateController(getListView(), this.rootView, this.emptyStateView);
        // With the commentsLogWithSameName experiment off, a CommentScrollListener tracks
        // impressions and is shared with the CommentScroller; with it on, there is no tracker and
        // the scroller gets null.
        if (!AccessExperiments.commentsLogWithSameName.getValue().booleanValue()) {
            this.impressionTracker = new CommentScrollListener(getListView(), this.commentLogger);
            this.scrollListeners.add(this.impressionTracker);
            this.commentHighlighter = new CommentScroller(getContext(), getListView(), this.adapter, this.impressionTracker);
        } else {
            this.commentHighlighter = new CommentScroller(getContext(), getListView(), this.adapter, null);
        }
        this.scrollListeners.add(this.commentHighlighter);
        // media is null here when MediaStore had no entry for the id in onCreate.
        if (this.media == null) {
            fetchMedia(this);
        } else {
            onMediaLoaded(this);
        }
    }
}
