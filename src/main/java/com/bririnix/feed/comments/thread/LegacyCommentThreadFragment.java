/*
 * Shows and manages the comment thread for one feed item. It reads the media id, session and
 * display flags from its arguments, binds the item to a CommentsAdapter and starts a
 * CommentsLoader; when the local store has no copy of the media, it fetches the media first.
 * Tapping a comment adds it to or removes it from the adapter's readComments selection, capped at
 * 25, and the action bar is rebuilt from that set to offer bulk delete, single report and a
 * highlighted style. Most posting, deleting and liking callbacks rebind the adapter to the media
 * so the list shows its current comment state. Lifecycle methods come in pairs: onResume registers
 * the observer and tap listeners, and onPause unregisters them and cancels posted runnables.
 */
package com.bririnix.feed.comments.thread;

import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.base.activity.tabactivity.TabBarController;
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
import android.widget.Toast;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.feed.analytics.AnalyticsParamsProvider;
import com.bririnix.feed.analytics.FeedMediaPosition;
import com.bririnix.feed.comments.actions.BackgroundTask;
import com.bririnix.feed.comments.actions.CommentActionCallback;
import com.bririnix.feed.comments.actions.CommentActionListener;
import com.bririnix.feed.comments.actions.CommentDisplayMode;
import com.bririnix.feed.comments.actions.CommentPoster;
import com.bririnix.feed.comments.adapter.ActionListener;
import com.bririnix.feed.comments.adapter.HighlightState;
import com.bririnix.feed.comments.adapter.CommentsAdapter;
import com.bririnix.feed.comments.api.CommentsListener;
import com.bririnix.feed.comments.api.CommentsLoader;
import com.bririnix.feed.comments.api.signing.CommentModelBuilder;
import com.bririnix.feed.comments.api.load.CommentLoadMode;
import com.bririnix.feed.comments.controller.CommentComposerController;
import com.bririnix.feed.comments.model.CommentSortOrder;
import com.bririnix.feed.comments.scroll.CommentImpressionHelper;
import com.bririnix.feed.prefetch.CompositeScrollListener;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentKind;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaStore;
import com.bririnix.feed.media.taps.FeedTapController;
import com.bririnix.feed.api.FeedRequestHelper;
import com.bririnix.feed.scroll.ScrollDirection;
import com.bririnix.feed.scroll.ScrollLoadTrigger;
import com.bririnix.feed.sponsored.click.AdClickHandler;
import com.bririnix.feed.sponsored.click.ClickState;
import com.bririnix.feed.sponsored.cta.SponsoredCtaListener;
import com.bririnix.feed.sponsored.model.SponsoredPosition;
import com.bririnix.feed.sponsored.cta.CtaViewBinder;
import com.bririnix.feed.sponsored.cta.CtaViewHolder;
import com.bririnix.feed.sponsored.tap.TapType;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.feed.ui.cta.CtaListener;
import com.bririnix.feed.ui.cta.UniversalCtaController;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.profile.intf.ProfilePlugin;
import com.bririnix.store.PendingCommentStore;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarStyle;
import com.dalnera.actionbar.ActionBarStyleBuilder;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.ui.BusinessNavigator;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.analytics.intf.AnalyticsValues;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.device.DeviceInfo;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.base.UndoBar;
import com.dalnera.ui.widget.textview.ListScrollListener;
import com.dalnera.ui.widget.tooltippopup.TooltipPopup;
import com.dalnera.user.account.User;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import com.dalnera.actionbar.ActionBarService;

/**
 * The class implements the composer, adapter, tap, CTA and scroll callback interfaces itself, so
 * onCreate and onViewCreated pass this one instance as the listener to each of those
 * collaborators.
 */
public final class LegacyCommentThreadFragment extends BaseListFragment implements ActionBarConfigurer, BackPressHandler, com.bririnix.feed.sponsored.model.SponsoredInfo, AnalyticsParamsProvider, CommentActionListener, CommentActionCallback, ActionListener, SponsoredCtaListener, CtaListener, ListScrollListener {
    /**
     * Created anew on each loadComments call, so it stays null until the media is known.
     */
    public CommentsLoader commentLoader;
    /**
     * Created in onViewCreated only when the commentsLogWithSameName experiment is off;
     * scrollToComment checks the same flag before using it, so the two checks must stay in step.
     */
    private com.bririnix.feed.comments.scroll.CommentScrollListener scrollTracker;
    private com.bririnix.feed.media.taps.FeedTapController mediaBinder;
    /**
     * When this runnable is still pending at onPause, it is cancelled there and the adapter's
     * pendingComment row is reset to the normal highlight.
     */
    public Runnable pendingScrollRunnable;
    /**
     * Holds at most one delayed offline-comment runnable; onQueuedOffline cancels the old one
     * before it replaces it.
     */
    private Runnable pendingHighlightRunnable;
    /**
     * Resolved in onCreate from the AuthHelper.USER_ID argument and used for every request, post
     * and store lookup.
     */
    public com.dalnera.service.session.UserSession userSession;
    /** The same session, under the name the report, delete and offline-tooltip listeners read. */
    public com.dalnera.service.session.UserSession mediaModel;
    /**
     * Read from MediaStore in onCreate and possibly null; in that case onViewCreated fetches the
     * media over the network instead of loading comments.
     */
    public FeedItem media;
    public CommentsAdapter commentAdapter;
    public View contentView;
    private View rootView;
    /**
     * Defaults to 0 when the argument is missing; it is passed with feedPosition to every
     * bindFeedItem call.
     */
    public int carouselIndex;
    /**
     * Defaults to -1 when the argument is missing; it is also copied to the composer controller in
     * onCreate.
     */
    public int feedPosition;
    private Hashtag hashtag;
    private boolean isSponsored;
    private boolean isOrganic;
    /**
     * Set from INIT_AT_TOP, and targetCommentId comes from TARGET_COMMENT_ID; the target id is
     * handed to the initial load in loadComments.
     */
    public boolean initAtTop;
    public String targetCommentId;
    /**
     * Captured in onResume just before the orientation is forced to unspecified, and restored in
     * onPause.
     */
    private int savedOrientation;
    /**
     * While this is non-null, configureActionBar leaves out the delete button, so a second bulk
     * delete can't start while one is running.
     */
    public BackgroundTask deleteState;
    public CommentComposerController controller;
    private UniversalCtaController ctaView;
    public ScrollLoadTrigger feedScrollController;
    public TooltipPopup tooltip;
    /**
     * Every delayed runnable is posted to and removed from this one handler, so onPause and
     * onDestroyView can cancel them.
     */
    public final Handler handler = new Handler();
    /**
     * Its undoBar is attached in onCreateView, once the view stub exists.
     */
    public final BulkDeleteUndoListener undoBanner = new BulkDeleteUndoListener(this);
    public final CompositeScrollListener layoutListeners = new CompositeScrollListener();
    /**
     * Starts true and is cleared when a post starts.
     */
    public boolean initialLoad = true;
    public int selectedIndex = -1;
    /**
     * Field initializers run in order, and commentActions on the next line receives this instance,
     * so it must stay declared above that line or null would be passed.
     */
    private final com.dalnera.util.tracking.AnalyticsTracker mentionListener = new NullStringProvider(this);
    final com.bririnix.feed.comments.scroll.CommentAnalytics commentActions = new com.bririnix.feed.comments.scroll.CommentAnalytics(this, new AdapterSupplier(this), this.mentionListener);
    /**
     * Removed from the handler in onDestroyView so it can't run against a destroyed view.
     */
    public final Runnable scrollRunnable = new NotifyDataSetChangedRunnable(this);
    /**
     * Added to the composer view in onViewCreated and removed in onDestroyView.
     */
    private final View.OnLayoutChangeListener layoutChangeListener = new LegacyBottomMarginLayoutListener(this);
    /**
     * Registered on the adapter in onResume and unregistered in onPause, so it only sees changes
     * while the fragment is resumed.
     */
    private final DataSetObserver adapterObserver = new ActionBarDataSetObserver(this);
    /**
     * Receives the results of the CommentsLoader load started in loadComments.
     */
    public final CommentsListener commentActionCallback = new FeedStateListener(this);
    /**
     * Added to the list view in onViewCreated and removed in onDestroyView.
     */
    private final View.OnLayoutChangeListener listLayoutListener = new ScrollToBottomLayoutListener(this);

    /**
     * Multiplies the small avatar dimension in pixels by scale, and the int cast truncates toward
     * zero; for example, 96 px at scale 0.33 gives 31.68, which becomes 31. It needs an attached
     * fragment because it calls getContext.
     */
    static int getScaledAvatarSize(LegacyCommentThreadFragment fragment, double scale) {
        return (int) (fragment.getContext().getResources().getDimensionPixelOffset(R.dimen.avatar_size_small) * scale);
    }

    /**
     * Does nothing when either the view or the list is missing. Otherwise it clears list focus and
     * posts the scroll to the list view so it runs after pending layout; the position is an
     * adapter index, such as getCount() - 1 for the last row.
     */
    public static void scrollToComment(LegacyCommentThreadFragment fragment, int position, boolean animate) {
        if (fragment.getView() != null && fragment.getListView() != null) {
            fragment.getListView().clearFocus();
            fragment.getListView().post(new ScrollToCommentRunnable(fragment, animate, position));
            if (!com.dalnera.experiments.AccessExperiments.commentsLogWithSameName.getValue().booleanValue()) {
                fragment.scrollTracker.scheduleScrollCheck();
            }
        }
    }

    /** As getScaledAvatarSize, under the accessor name the offline-comment tooltip calls. */
    static int access$2100(LegacyCommentThreadFragment fragment, double scale) {
        return getScaledAvatarSize(fragment, scale);
    }

    /** As scrollToComment, under the name the comment page listener calls. */
    public static void scrollToPosition(LegacyCommentThreadFragment fragment, int position, boolean animate) {
        scrollToComment(fragment, position, animate);
    }

    /**
     * Only a tooltip that is currently showing is dismissed and released; a tooltip that exists
     * but isn't showing stays referenced.
     */
    public static void dismissTooltip(LegacyCommentThreadFragment fragment, boolean animate) {
        if (fragment.tooltip != null && fragment.tooltip.isShowing()) {
            fragment.tooltip.dismiss(animate);
            fragment.tooltip = null;
        }
    }

    @Override
    public final AnalyticsValues createAnalyticsEvent(FeedItem feedItem) {
        AnalyticsValues analyticsValues = AnalyticsValues.create();
        if (this.hashtag != null) {
            analyticsValues.extras.put("hashtag_id", this.hashtag.id);
            analyticsValues.extras.put("hashtag_name", this.hashtag.name);
        }
        return analyticsValues;
    }

    @Override
    public final Map<String, String> getUserIdParams() {
        if (this.media == null || this.media.getUser() == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", this.media.getUser().id);
        return params;
    }

    /**
     * Does nothing unless the root activity is a TabBarController.
     */
    private void setTabBarVisibility(int visibility) {
        if (getRootActivity() instanceof TabBarController) {
            ((TabBarController) getRootActivity()).setTabBarVisibility(visibility);
        }
    }

    @Override
    public final void openSponsoredCta(FeedItem feedItem, int mediaPosition, int mediaIndex, IgImageView igImageView) {
        ClickState clickState = new ClickState(this.userSession, getActivity(), TapType.COMMENT_CTA, this);
        clickState.item = feedItem;
        clickState.carouselIndex = mediaIndex;
        clickState.mediaPosition = mediaPosition;
        if (feedItem.isSponsoredAd()) {
            int[] location = new int[2];
            igImageView.getLocationInWindow(location);
            int[] size = new int[]{igImageView.getWidth(), igImageView.getHeight()};
            clickState.canvasExtra = "0_0";
            clickState.fixedHeaderPosition = location;
            clickState.fixedHeaderSize = size;
        }
        new AdClickHandler(clickState).handleAction();
    }

    @Override
    public final void onPostStarted(Comment comment) {
        this.initialLoad = false;
        this.commentAdapter.bindFeedItem(this.media, this.feedPosition, this.carouselIndex);
        scrollToComment(this, this.commentAdapter.getCount() - 1, false);
    }

    @Override
    public final void onPostFailedWithResponse(Comment comment, ActivityFeedResponse response) {
        this.controller.onCommentAction(comment, response);
        this.commentAdapter.bindFeedItem(this.media, this.feedPosition, this.carouselIndex);
    }

    @Override
    public final void onUserClick(User user, String source) {
        BackStackRequest backStackRequest = new BackStackRequest(this.getFragmentManager());
        backStackRequest.fragment = ProfilePlugin.instance.getFragmentFactory().createProfileFragment(this.userSession, user.id);
        backStackRequest.source = source;
        backStackRequest.commit(BackStackTransition.PUSH);
        com.bririnix.feed.analytics.FeedAnalytics.logProfileClick(this, this.media, new FeedMediaPosition(this.media, this.media.isCarousel() ? 0 : -1), user.getFollowStatus(), user.equals(this.media.getUser()), null, null);
    }

    @Override
    public final void onLikeCountClick(Comment comment) {
        this.commentActions.logCommentEvent(comment, com.bririnix.feed.analytics.FeedAnalytics.buildEvent("number_of_comment_likes", this.media, this).build().eventName);
        Bundle bundle = new Bundle();
        bundle.putString("CommentLikesListFragment.COMMENT_ID", comment.id);
        BackStackRequest backStackRequest = new BackStackRequest(this.getFragmentManager());
        backStackRequest.fragment = com.dalnera.util.fragment.FragmentFactory.instance.newCommentLikesFragment(bundle);
        backStackRequest.commit(BackStackTransition.PUSH);
    }

    @Override
    public final void onPostSucceeded() {
        this.commentAdapter.bindFeedItem(this.media, this.feedPosition, this.carouselIndex);
        if (!this.isDetached() && getActivity() != null) {
            this.commentAdapter.readComments.clear();
            ((ActionBarActivity) getActivity()).getActionBarService().refresh();
        }
    }

    @Override
    public final boolean onBackPressed() {
        if (getListAdapter().getCount() == 0) {
            getActivity().onBackPressed();
            return true;
        }
        dismissTooltip(this, false);
        return false;
    }

    @Override
    public final void configureActionBar(ActionBarService actionBarBuilder) {
        int size = this.commentAdapter.readComments.size();
        actionBarBuilder.setTitle(size == 0 ? getContext().getString(R.string.comments) : getContext().getResources().getQuantityString(com.gb.atnfas.R.plurals.comments_selected, size, new Object[]{Integer.valueOf(size)}));
        actionBarBuilder.setBackButtonVisible(true);
        actionBarBuilder.setBackHandler((BackPressHandler) this);
        Set<Comment> set = this.commentAdapter.readComments;
        int size2 = set.size();
        if (size2 != 0) {
            Iterator<Comment> it = set.iterator();
            boolean canDelete = true;
            while (it.hasNext()) {
                Comment comment = it.next();
                User author = comment.user;
                User mediaOwner = comment.media.getUser();
                User currentUser = this.userSession.user;
                // only own comments or comments on own media can be deleted
                if (!author.equals(currentUser) && !mediaOwner.equals(currentUser)) {
                    canDelete = false;
                    break;
                }
            }
            // 25 is the same limit onCommentClick enforces when adding to the selection.
            if (canDelete && size2 <= 25 && this.deleteState == null) {
                actionBarBuilder.addButton(R.drawable.delete, R.string.delete_comment, new LegacyBulkDeleteClickListener(this, size2));
            }
            // a single selected comment can be reported unless it is own or the caption
            boolean canReport = set.size() != 0 && set.size() <= 1;
            if (canReport) {
                for (Comment selected : this.commentAdapter.readComments) {
                    if (selected.user.equals(this.userSession.user) || selected.kind == CommentKind.CAPTION) {
                        canReport = false;
                        break;
                    }
                }
            }
            if (canReport) {
                // With exactly one comment selected, iterator().next() returns that comment.
                actionBarBuilder.addButton(R.drawable.report, R.string.report_comment, new LegacyBulkReportClickListener(this, size2, this.commentAdapter.readComments.iterator().next()));
            }
            ClearSelectionClickListener clearSelectionClickListener = new ClearSelectionClickListener(this);
            ActionBarStyle actionBarStyle = ActionBarStyle.HIGHLIGHT;
            ActionBarStyleBuilder actionBarStyleBuilder = new ActionBarStyleBuilder(actionBarStyle);
            actionBarStyleBuilder.backgroundColor = getResources().getColor(com.gb.atnfas.R.color.blue_5);
            actionBarStyleBuilder.iconColor = getResources().getColor(R.color.white);
            actionBarStyleBuilder.dividerColor = getResources().getColor(com.gb.atnfas.R.color.blue_7);
            int color = getResources().getColor(com.gb.atnfas.R.color.blue_5);
            // 10% darker variant of the highlight color
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            // Scales only the value component; for example, a value of 0.8 becomes 0.72 while hue
            // and saturation stay the same.
            hsv[2] = hsv[2] * 0.9f;
            actionBarStyleBuilder.pressedColor = Color.HSVToColor(hsv);
            actionBarStyleBuilder.showShadow = false;
            actionBarStyleBuilder.navigationClickListener = clearSelectionClickListener;
            actionBarStyleBuilder.navigationIconRes = R.drawable.nav_cancel;
            actionBarBuilder.setStyle(actionBarStyleBuilder.build());
            // Returning here keeps the default style below from overriding the highlight style.
            return;
        }
        ActionBarStyle actionBarStyle2 = ActionBarStyle.DEFAULT;
        actionBarBuilder.setStyle(new ActionBarStyleBuilder(actionBarStyle2).build());
    }

    @Override
    public final void onQueuedOffline(Comment comment) {
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, this.pendingHighlightRunnable);
        this.pendingHighlightRunnable = new LegacyOfflineCommentNuxRunnable(this, comment);
        com.facebook.tools.dextr.runtime.a.e.b(this.handler, this.pendingHighlightRunnable, 500L, 482856754);
    }

    @Override
    public final void onPostFailed() {
        this.commentAdapter.bindFeedItem(this.media, this.feedPosition, this.carouselIndex);
    }

    @Override
    public final void onPostRejected() {
        this.controller.composerState.setVisible(true);
        this.controller.showCommentsDisabledDialog();
    }

    @Override
    public final void onDeletePending() {
        this.commentAdapter.bindFeedItem(this.media, this.feedPosition, this.carouselIndex);
    }

    @Override
    public final void onCommentClick(Comment comment) {
        if (this.getView() != null) {
            dismissTooltip(this, true);
            CommentsAdapter commentsAdapter = this.commentAdapter;
            if (!commentsAdapter.readComments.remove(comment)) {
                int size = commentsAdapter.readComments.size();
                if (size < 25) {
                    commentsAdapter.readComments.add(comment);
                } else {
                    CharSequence quantityString = commentsAdapter.context.getResources().getQuantityString(com.gb.atnfas.R.plurals.comments_selection_limit, size, new Object[]{Integer.valueOf(size)});
                    Toast.makeText(commentsAdapter.context, quantityString, Toast.LENGTH_SHORT).show();
                }
            }
            Logger.a(com.facebook.profilo.provider.a.a.d, 18, -456022688);
            this.commentAdapter.notifyDataSetChanged();
            if (getActivity() != null) {
                ((ActionBarActivity) getActivity()).getActionBarService().refresh();
                DisplayUtil.hideKeyboard(this.getView());
            }
        }
    }

    @Override
    public final void onReplyClick(Comment comment) {
        this.controller.setReplyTarget(comment);
        this.controller.scrollToCursor();
        this.controller.focusInput();
        this.commentActions.logCommentEvent(comment, "instagram_organic_comment_reply");
    }

    @Override
    public final void onRetryClick(Comment comment) {
        CommentPoster.postComment(this.media, comment, getActivity(), getContext(), this, CommentModelBuilder.build(comment, getModuleName(), DeviceInfo.getLocale(getContext()), this.userSession), this, this, CommentDisplayMode.MODE_SECOND, this.userSession, false);
    }

    @Override
    public final boolean isOrganicEligible() {
        return this.isOrganic;
    }

    @Override
    public final boolean isSponsoredEligible() {
        return this.isSponsored;
    }

    @Override
    public final String getModuleName() {
        StringBuilder stringBuilder = new StringBuilder(this.getArguments().getBoolean("CommentThreadFragment.IS_SELF_MEDIA") ? "self_comments" : "comments");
        stringBuilder.append("_").append(this.getArguments().getString("CommentThreadFragment.SOURCE_MODULE"));
        return stringBuilder.toString();
    }

    @Override
    public final void onLikeToggle(Comment comment) {
        getListView().setVerticalScrollBarEnabled(false);
        boolean wasLiked = comment.liked;
        com.dalnera.common.network.api.ApiRequest likeRequest;
        if (wasLiked) {
            likeRequest = com.bririnix.feed.comments.api.CommentLikeApi.unlikeRequest(this.userSession, comment);
        } else {
            likeRequest = com.bririnix.feed.comments.api.CommentLikeApi.likeRequest(this.userSession, comment.id);
        }
        likeRequest.callback = new CommentDeleteFailCallback(this, comment);
        schedule(likeRequest);
        toggleLikeState(comment);
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 860065199);
        this.commentAdapter.notifyDataSetChanged();
        this.commentActions.logCommentEvent(comment, wasLiked ? "instagram_organic_comment_unlike" : "instagram_organic_comment_like");
    }

    @Override
    public final void onDeleted() {
        this.commentAdapter.bindFeedItem(this.media, this.feedPosition, this.carouselIndex);
    }

    @Override
    public final void onDeleteSucceeded() {
        this.commentAdapter.bindFeedItem(this.media, this.feedPosition, this.carouselIndex);
    }

    public static void toggleLikeState(Comment comment) {
        // Adjusts the count before flipping the flag; a liked comment with 5 likes, for example,
        // becomes unliked with 4. The count has no lower bound.
        comment.likeCount = comment.liked ? comment.likeCount - 1 : comment.likeCount + 1;
        comment.liked = !comment.liked;
    }

    @Override
    public final boolean canLoadMoreBelow(int firstVisibleItem, int visibleItemCount, int lastVisibleItem, int totalItemCount) {
        return lastVisibleItem < totalItemCount + -1;
    }

    @Override
    public final boolean isLastVisible(int firstVisibleItem, int visibleItemCount, int lastVisibleItem, int totalItemCount) {
        // The exact counterpart of canLoadMoreBelow for in-range indexes: true only when the final
        // row, index totalItemCount - 1, is visible.
        return lastVisibleItem == totalItemCount + -1;
    }

    @Override
    public final void scrollToTop() {
        scrollToComment(this, 0, false);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        setTabBarVisibility(8);
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1592055025);
        Bundle arguments = this.getArguments();
        String mediaId = arguments.getString("CommentThreadFragment.MEDIA_ID");
        this.userSession = UserSessionManager.instance.getSession(arguments.getString("AuthHelper.USER_ID"));
        this.mediaModel = this.userSession;
        this.media = MediaStore.instance.getMedia(mediaId);
        this.carouselIndex = arguments.getInt("CommentThreadFragment.MEDIA_CAROUSEL_INDEX", 0);
        this.feedPosition = arguments.getInt("CommentThreadFragment.MEDIA_POSITION_IN_FEED", -1);
        TopLoadMoreHandler topLoadMoreHandler = new TopLoadMoreHandler(this);
        this.hashtag = (Hashtag) arguments.getParcelable("CommentThreadFragment.HASHTAG");
        this.commentAdapter = new CommentsAdapter(getContext(), new BottomLoadMoreHandler(this), topLoadMoreHandler, this, new BusinessNavigator(this.getFragmentManager()), CommentRenderCache.getInstance(this.userSession), CommentImpressionHelper.createImpressionLogger(this, this.mentionListener));
        this.feedScrollController = new ScrollLoadTrigger(ScrollDirection.DOWN, 1, topLoadMoreHandler);
        this.isSponsored = arguments.getBoolean("CommentThreadFragment.IS_SPONSORED");
        this.isOrganic = arguments.getBoolean("CommentThreadFragment.IS_ORGANIC");
        this.initAtTop = arguments.getBoolean("CommentThreadFragment.INIT_AT_TOP");
        this.targetCommentId = arguments.getString("CommentThreadFragment.TARGET_COMMENT_ID");
        this.mediaBinder = new FeedTapController(this, this, this.userSession);
        this.controller = new CommentComposerController(getContext(), this.userSession, this, this, this, this, this, null);
        this.controller.feedPosition = this.feedPosition;
        registerLifecycleListener(this.controller);
        // The CTA controller exists only when the media is known and SponsoredUtils allows a CTA
        // for this carousel index; onViewCreated inflates the CTA row only in that case.
        if (this.media != null && SponsoredUtils.shouldShowCta(this.media, this.carouselIndex)) {
            this.ctaView = new UniversalCtaController(getResources().getDimensionPixelSize(R.dimen.universal_cta_view_height));
            registerLifecycleListener(this.ctaView);
            this.layoutListeners.addListener(this.ctaView);
        }
        setListAdapter(this.commentAdapter);
        super.onCreate(bundle);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -818905509, traceId);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -729498228);
        View view = layoutInflater.inflate(R.layout.layout_comment_thread, viewGroup, false);
        this.rootView = view;
        this.contentView = view.findViewById(R.id.layout_comment_thread_content);
        this.undoBanner.undoBar = new UndoBar((ViewStub) view.findViewById(R.id.undo_banner_view_stub), this.undoBanner);
        setTabBarVisibility(8);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -305384253, traceId);
        return view;
    }

    @Override
    public final void onDestroy() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -264261436);
        super.onDestroy();
        if (this.media != null) {
            this.media.commentState.commentQueue.cancel();
        }
        this.ctaView = null;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1497698902, traceId);
    }

    @Override
    public final void onDestroyView() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 2015970629);
        this.controller.viewHolder.composerView.removeOnLayoutChangeListener(this.layoutChangeListener);
        getListView().setOnScrollListener(null);
        getListView().removeOnLayoutChangeListener(this.listLayoutListener);
        this.rootView = null;
        this.contentView = null;
        super.onDestroyView();
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, this.scrollRunnable);
        setTabBarVisibility(0);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1650475445, traceId);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final void onPause() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 2042341730);
        dismissTooltip(this, false);
        getActivity().setRequestedOrientation(this.savedOrientation);
        this.commentAdapter.unregisterDataSetObserver(this.adapterObserver);
        getRootActivity().getWindow().setSoftInputMode(48);
        DisplayUtil.hideKeyboard((View) this.controller.viewHolder.composerView);
        this.mediaBinder.unregisterListeners();
        if (this.pendingScrollRunnable != null) {
            com.facebook.tools.dextr.runtime.a.e.a(this.handler, this.pendingScrollRunnable);
            CommentsAdapter commentsAdapter = this.commentAdapter;
            // the pending scroll will not run, so reset the row it was going to highlight
            if (commentsAdapter.pendingComment != null) {
                CommentsAdapter.getRowState(commentsAdapter, commentsAdapter.pendingComment).backgroundState = HighlightState.NORMAL;
                CommentsAdapter.rebuildRows(commentsAdapter);
            }
        }
        if (this.pendingHighlightRunnable != null) {
            com.facebook.tools.dextr.runtime.a.e.a(this.handler, this.pendingHighlightRunnable);
        }
        super.onPause();
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 540930737, traceId);
    }

    @Override
    public final void onResume() {
        // Saves the requested orientation before forcing it to unspecified (-1), so onPause can
        // restore it. It focuses the composer input only when SHOW_KEYBOARD is set; otherwise it
        // changes the soft-input mode on the activity window.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 944266505);
        super.onResume();
        this.savedOrientation = getActivity().getRequestedOrientation();
        getActivity().setRequestedOrientation(-1);
        this.commentAdapter.registerDataSetObserver(this.adapterObserver);
        getRootActivity().getWindow().setSoftInputMode(16);
        if (this.getArguments() != null && this.getArguments().getBoolean("CommentThreadFragment.SHOW_KEYBOARD")) {
            this.controller.focusInput();
        } else {
            getActivity().getWindow().setSoftInputMode(2);
        }
        this.mediaBinder.registerListeners();
        this.controller.refreshComposer();
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 132693266, traceId);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.ctaView != null) {
            ViewGroup contentGroup = (ViewGroup) this.contentView;
            CtaViewBinder sponsoredViewBinder = new CtaViewBinder(getContext(), this);
            View ctaRow = CtaViewBinder.inflate(getContext(), contentGroup);
            sponsoredViewBinder.bind((CtaViewHolder) ctaRow.getTag(), this.media, new SponsoredPosition(this.feedPosition, this.carouselIndex));
            contentGroup.addView(ctaRow);
            contentGroup.invalidate();
            this.ctaView.attach(ctaRow, this);
        }
        CommentImpressionHelper.attachImpressionListener(this);
        CommentComposerController commentComposerController = this.controller;
        View.OnLayoutChangeListener onLayoutChangeListener = this.layoutChangeListener;
        commentComposerController.viewHolder.composerView.addOnLayoutChangeListener(onLayoutChangeListener);
        getListView().setOnScrollListener(new ScrollForwardingListener(this));
        if (!com.dalnera.experiments.AccessExperiments.commentsLogWithSameName.getValue().booleanValue()) {
            this.scrollTracker = new com.bririnix.feed.comments.scroll.CommentScrollListener(getListView(), this.commentActions);
        }
        getListView().setVisibility(this.commentAdapter.expanded ? 0 : 8);
        getListView().addOnLayoutChangeListener(this.listLayoutListener);
        if (this.media == null) {
            com.dalnera.common.network.api.ApiRequest request = FeedRequestHelper.fetchMedia(this.getArguments().getString("CommentThreadFragment.MEDIA_ID"), this.userSession).build();
            request.callback = new CommentLoadCallback(this);
            schedule(request);
            return;
        }
        loadComments(this);
    }

    public static void loadComments(LegacyCommentThreadFragment fragment) {
        // Requires non-null media. It first merges comments from the pending store into the
        // media's comment state, so they show before the server load. It then binds the adapter,
        // replaces any earlier loader and starts an initial load aimed at targetCommentId with no
        // set sort order.
        for (Comment comment : PendingCommentStore.getInstance(fragment.userSession).getPendingComments(fragment.media)) {
            comment.setMedia(fragment.media);
            fragment.media.commentState.addComment(comment, false);
        }
        fragment.controller.setMedia(fragment.media);
        fragment.commentAdapter.bindFeedItem(fragment.media, fragment.feedPosition, fragment.carouselIndex);
        fragment.commentLoader = new CommentsLoader(fragment.userSession, fragment.media);
        fragment.commentLoader.load(CommentLoadMode.INITIAL, fragment.commentActionCallback, fragment.targetCommentId, CommentSortOrder.NOT_SET);
    }
}
