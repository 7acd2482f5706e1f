/*
 * Drives the live comment list: the constructor wires a LiveCommentCache adapter, a
 * LiveCommentsLayoutManager and a fling gesture detector onto the RecyclerView, and reads the
 * collapsed and expanded heights from dimensions. Height changes run through animateHeight, which
 * expand and collapse call; these two also switch the root view between the colour from
 * R.color.black_50_transparent and its original background. A pinned comment is shown in a view
 * inflated from a stub on first use. A comment hidden through hidePinnedMedia is remembered in
 * AnalyticsPrefs under its id, so setPinnedMedia will not pin it again. Calls must follow start or
 * start2, then stop, then release: stop dereferences the handler that start2 creates, and release
 * nulls the views most other methods use.
 */
package com.bririnix.video.live.ui.comments;

import com.dalnera.prefs.user.AnalyticsPrefs;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.gb.atnfas.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentFilter;
import com.bririnix.feed.items.CommentStatus;
import com.bririnix.video.live.comments.CommentBinder;
import com.bririnix.video.live.comments.CommentViewHolder;
import com.bririnix.video.live.comments.LiveCommentCache;
import com.bririnix.video.live.comment.LiveCommentsLayoutManager;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.FollowManager;
import com.dalnera.user.follow.FollowStatusListener;
import com.dalnera.user.util.ActiveUserCheck;

/**
 * Base controller for the live comments list.
 */
public abstract class AbstractCommentsController implements FollowStatusListener {

    public final User user;
    public final UserSession userSession;
    public final BaseFragment fragment;

    /**
     * Nulled by release, so after release any method that touches it fails, such as collapse,
     * expand or stop.
     */
    private View rootView;

    /**
     * The Recycler view adapter.
     */
    public LiveCommentCache commentsAdapter;
    /**
     * Created on the main looper in start2 and cleared in stop, so stop must follow a start call
     * or it throws on the null handler.
     */
    protected Handler mainHandler;
    protected View pinnedCommentView;
    public Comment pinnedMedia;
    public String mediaId;
    /**
     * The original background of the root view.
     */
    private final Drawable originalBackground;
    /**
     * Resolved once from the colour resource; expand paints the root view with it, and collapse
     * and resetLayout put originalBackground back.
     */
    private final int backgroundColor;
    /**
     * The recyclerview.
     */
    public RecyclerView commentList;
    /**
     * This is the maximum allowed comments view height.
     */
    private int expandedHeight;
    /**
     * This is the miniumum allowed comments view height.
     */
    private final int collapsedHeight;
    /**
     * The expanded size ValueAnimator.
     */
    private ValueAnimator expandAnimator;
    /**
     * The collapsed size ValueAnimator.
     */
    private ValueAnimator collapseAnimator;
    private final ViewGroup reactionsContainer;
    /**
     * Reads true in the expanded state: resetLayout and expand set it true, and collapse sets it
     * false. It starts true, so the first collapse call runs and the first expand call returns
     * false.
     */
    public boolean collapsed = true;
    private NotificationDialogHelper mediaHelper;
    private ViewStub pinnedStub;
    /**
     * Added to the list in start2 and removed in stop.
     */
    private final android.support.v7.widget.RecyclerView.OnScrollListener scrollListener = new RecyclerAutoHideListener(this);
    final Runnable dismissRunnable = new AutoHideRunnable(this);
    /**
     * Created on first use by getFollowManager and dropped in release.
     */
    private FollowManager followManager;
    protected FollowHelper presenter;

    public AbstractCommentsController(View rootView, BaseFragment fragment, UserSession userSession, User user,
                                      FollowHelper presenter, boolean collapsible) {
        this.userSession = userSession;
        this.user = user;
        this.rootView = rootView;
        this.commentsAdapter = new LiveCommentCache(this, userSession, user, collapsible);
        this.originalBackground = rootView.getBackground();
        this.backgroundColor = android.support.v4.content.ContextCompat.getColor(this.rootView.getContext(), R.color.black_50_transparent);
        this.commentList = (RecyclerView) rootView.findViewById(com.bririnix.android.R.id.iglive_comment_list);
        this.commentList.setAdapter(this.commentsAdapter);
        this.commentList.setLayoutManager(new LiveCommentsLayoutManager());
        this.commentList.setVerticalFadingEdgeEnabled(true);
        this.commentList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.commentList.setFadingEdgeLength(
            rootView.getResources().getDimensionPixelSize(com.bririnix.android.R.dimen.live_comments_fading_edge));
        this.expandedHeight =
            rootView.getResources().getDimensionPixelSize(com.bririnix.android.R.dimen.iglive_expanded_comments_view_height);
        this.collapsedHeight =
            rootView.getResources().getDimensionPixelSize(com.bririnix.android.R.dimen.iglive_collapsed_comments_view_height);
        // These are placeholder animators over the dimension heights. animateHeight replaces them
        // on each call, and release relies on both being non-null when it removes their listeners.
        this.expandAnimator = ValueAnimator.ofInt(collapsedHeight, expandedHeight);
        this.collapseAnimator = ValueAnimator.ofInt(expandedHeight, collapsedHeight);
        this.reactionsContainer = (ViewGroup) this.rootView.findViewById(com.bririnix.android.R.id.reactions_container);
        Context context = this.rootView.getContext();
        FlingGestureListener listener = new FlingGestureListener(this);
        GestureDetector detector = new GestureDetector(context, listener);
        // Touches on the list go through a GestureDetector that feeds FlingGestureListener;
        // release clears this listener.
        this.commentList.setOnTouchListener(new GestureTouchListener(this, detector));
        this.commentsAdapter.notifyDataSetChanged();
        // pinnedCommentView may already be in the layout; if this lookup returns null,
        // getPinnedCommentView inflates pinnedStub instead.
        this.pinnedStub = (ViewStub) rootView.findViewById(com.bririnix.android.R.id.iglive_pinned_comment_stub);
        this.pinnedCommentView = rootView.findViewById(com.bririnix.android.R.id.iglive_pinned_comment);
        this.fragment = fragment;
        this.presenter = presenter;
    }

    /**
     * The target height for expanding is the space left in reactionsContainer after each child's
     * height and vertical margins, plus the list's current height, capped at expandedHeight.
     * Example: a 1000 px container with 700 px of children and a 250 px list gives 300 + 250 =
     * 550, below a 600 px cap; with a 400 px list the sum is 700, which is capped to 600. Every
     * child must use LinearLayout.LayoutParams or the cast throws.
     */
    private ValueAnimator animateHeight(final boolean expand) {
        int windowHeight = reactionsContainer.getHeight();
        for (int i = 0; i < reactionsContainer.getChildCount(); i++) {
            final View child = reactionsContainer.getChildAt(i);
            int heightWithMargins =
                child.getHeight() + ((LinearLayout.LayoutParams) child.getLayoutParams()).topMargin
                    + ((LinearLayout.LayoutParams) child.getLayoutParams()).bottomMargin;
            windowHeight -= heightWithMargins;
        }
        windowHeight = Math.min(windowHeight + this.commentList.getHeight(), this.expandedHeight);
        ValueAnimator animator;
        if (expand) {
            // Cancelling the previous animator of the same direction and dropping its listeners
            // keeps it from still driving the height alongside the new one.
            if (this.expandAnimator != null) {
                this.expandAnimator.removeAllUpdateListeners();
                this.expandAnimator.cancel();
            }
            // Expanding always starts from collapsedHeight, while collapsing starts from the
            // list's current height.
            this.expandAnimator = ValueAnimator.ofInt(collapsedHeight, windowHeight);
            animator = expandAnimator;
        } else {
            if (this.collapseAnimator != null) {
                this.collapseAnimator.removeAllUpdateListeners();
                this.collapseAnimator.cancel();
            }
            this.collapseAnimator = ValueAnimator.ofInt(this.commentList.getHeight(), collapsedHeight);
            animator = collapseAnimator;
        }
        animator.addUpdateListener(new OffsetAnimatorListener(this, expand, windowHeight));
        animator.setDuration(200L);
        // setFrameDelay is static, so this 15 ms delay applies to every ValueAnimator in the
        // process, not only this one.
        ValueAnimator.setFrameDelay(15L);
        return animator;
    }

    /**
     * True when item 0 is the first fully visible row; the cast requires the list to still use
     * LiveCommentsLayoutManager.
     */
    public static boolean isAtTop(AbstractCommentsController controller) {
        return ((LiveCommentsLayoutManager) controller.commentList.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
    }

    /**
     * True only when collapsing is allowed and the last visible row is clipped, for example last
     * visible position 12 with last fully visible position 11.
     */
    public static boolean isAtEnd(AbstractCommentsController controller) {
        LinearLayoutManager manager = (LiveCommentsLayoutManager) controller.commentList.getLayoutManager();
        return controller.canCollapse()
            && manager.findLastCompletelyVisibleItemPosition() != manager.findLastVisibleItemPosition();
    }

    /** True when the comment list can still scroll on to later comments (downwards). */
    public final boolean hasLaterComments() {
        // Both scroll checks return false once release has nulled commentList.
        return this.commentList != null && this.commentList.canScrollVertically(1);
    }

    /** True when the comment list can still scroll back to earlier comments (upwards). */
    public final boolean hasEarlierComments() {
        return this.commentList != null && this.commentList.canScrollVertically(-1);
    }

    public final void scrollToTop() {
        if (isAtTop(this)) {
            commentList.scrollToPosition(0);
        }
    }

    /**
     * A positive delta, such as 5, collapses the list; zero or a negative delta puts it straight
     * back to the expanded layout with no animation.
     */
    public void onScrolled(int delta) {
        if (delta > 0) {
            collapse();
        } else {
            resetLayout();
        }
    }

    /**
     * Gates collapse in start2, collapseIfExpanded, collapseIfAllowed and isAtEnd.
     */
    protected abstract boolean canCollapse();

    /**
     * Acts only while the flag is false. It then sets the flag, animates from collapsedHeight up
     * to the computed target and colours the root background, and returns whether it did anything.
     */
    public static boolean expand(AbstractCommentsController controller) {
        if (controller.collapsed) {
            return false;
        } else {
            controller.collapsed = true;
            controller.animateHeight(true).start();
            controller.rootView.setBackgroundColor(controller.backgroundColor);
            return true;
        }
    }

    /**
     * The list must sit in a LinearLayout, since its params are cast to LinearLayout.LayoutParams;
     * the int weight is stored as a float.
     */
    final void setCommentsLayout(int height, int weight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) commentList.getLayoutParams();
        params.height = height;
        params.weight = weight;
        commentList.setLayoutParams(params);
    }

    public void onUserChanged(User user) {

    }

    /** The same as {@link #start2}, under the name the live presenter calls. */
    public final void start(String mediaId) {
        start2(mediaId);
    }

    /**
     * Collapses first when the subclass allows it, then records the media id; the handler is bound
     * to the main looper whatever thread calls this.
     */
    public final void start2(String mediaId) {
        if (canCollapse()) {
            collapse();
        }
        this.mediaId = mediaId;
        mainHandler = new Handler(Looper.getMainLooper());
        this.commentList.addOnScrollListener(this.scrollListener);
    }

    @Override
    public final void onFollowStatusChanged() {
        commentsAdapter.refresh();
    }

    public void onMediaChanged(Comment media) {

    }

    /**
     * Clears every pending message and callback on mainHandler before dropping it, so nothing
     * posted during the session runs afterwards. It then restores the expanded layout and stops
     * listening for scrolls.
     */
    public void stop() {
        mediaId = null;
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;
        resetLayout();
        commentList.removeOnScrollListener(scrollListener);
    }

    /**
     * Modifies the pinned media.
     *
     * @param pinnedMedia The new pinned media or null if none.
     */
    public final void setPinnedMedia(Comment pinnedMedia) {
        // Nothing changes when the new comment is equal to the current one by IdComparator.
        if (!com.dalnera.common.lang.objects.IdComparator.isEqual(pinnedMedia, this.pinnedMedia)) {
            if (pinnedMedia != null) {
                /*
                 * Test whether to bind or not for this media.
                 */
                if (!CommentFilter.INSTANCE.isDisplayable(pinnedMedia)) {
                    // Either rejection returns early and keeps the current pinned comment in
                    // place.
                    return;
                } else if (AnalyticsPrefs.getInstance(userSession).prefs.getBoolean(pinnedMedia
                    .id, false)) {
                    // The preference under the comment id is set by hidePinnedMedia, so a hidden
                    // comment is refused on every later call.
                    return;
                }
            }
            this.pinnedMedia = pinnedMedia;
            // The adapter gets the same reference and is refreshed before the pinned view changes.
            this.commentsAdapter.pinnedComment = this.pinnedMedia;
            this.commentsAdapter.refresh();
            // Passing null still calls getPinnedCommentView, which inflates the stub on first use
            // only to hide it.
            if (this.pinnedMedia == null) {
                getPinnedCommentView().setVisibility(View.GONE);
            } else {
                // The view holder used for binding comes from the tag that getPinnedCommentView
                // sets when it inflates the stub.
                getPinnedCommentView().setVisibility(View.VISIBLE);
                /*
                 * Bind the data on the view.
                 */
                CommentBinder.bind(
                    (CommentViewHolder) getPinnedCommentView().getTag(),
                    this.pinnedMedia,
                    this,
                    user,
                    ActiveUserCheck.isActiveUser(userSession, user.pk),
                    true);
            }
        }
    }

    /**
     * Releases the views and listeners.
     */
    public void release() {
        // Detaches the touch listener and adapter before nulling the fields. Afterwards only
        // methods with their own null checks, such as hasLaterComments, can still be called.
        this.pinnedMedia = null;
        if (this.pinnedCommentView != null) {
            this.pinnedCommentView.setVisibility(View.GONE);
        }
        this.commentList.setOnTouchListener(null);
        this.commentList.setAdapter(null);
        // Both animators are non-null here because the constructor created them and animateHeight
        // only replaces them.
        this.expandAnimator.removeAllUpdateListeners();
        this.collapseAnimator.removeAllUpdateListeners();
        this.commentList = null;
        this.commentsAdapter = null;
        this.followManager = null;
        this.mediaHelper = null;
        this.rootView = null;
    }

    /**
     * Reads commentList, so the first call must come before release.
     */
    protected final FollowManager getFollowManager() {
        if (this.followManager == null) {
            this.followManager = new FollowManager(this.commentList.getContext(), this.userSession);
        }
        return this.followManager;
    }

    /**
     * Writes true under the comment id first, so setPinnedMedia refuses this comment from then on.
     * The comment is then marked Deleted and hidden in place, and its adapter row is updated.
     */
    public final void hidePinnedMedia(Comment media) {
        AnalyticsPrefs.getInstance(userSession).prefs.edit().putBoolean(
            media.id, true).apply();
        media.status = CommentStatus.Deleted;
        media.hidden = true;
        commentsAdapter.updateComment(media);
        // Unpins it only when it equals the current pinned comment.
        if (media.equals(this.pinnedMedia)) {
            setPinnedMedia(null);
        }
    }

    /**
     * Created once, on first request, from the session user and the fragment context.
     */
    protected final NotificationDialogHelper getMediaHelper() {
        if (this.mediaHelper == null) {
            this.mediaHelper =
                new NotificationDialogHelper(userSession.user,
                    this.fragment.getContext());
        }
        return this.mediaHelper;
    }

    /**
     * A ViewStub can be inflated only once, and the null check keeps it to that single inflate.
     * The holder stored as the tag is what setPinnedMedia binds, and the nested indicator stub is
     * inflated at the same time.
     */
    public View getPinnedCommentView() {
        if (this.pinnedCommentView == null) {
            this.pinnedCommentView = this.pinnedStub.inflate();
            this.pinnedCommentView.setTag(new CommentViewHolder(this.pinnedCommentView));
            ((ViewStub) this.pinnedCommentView.findViewById(com.bririnix.android.R.id.pinned_comment_indicator_stub)).inflate();
        }
        return this.pinnedCommentView;
    }

    /**
     * Collapses the comments list unless it is already collapsed.
     */
    final boolean collapse() {
        if (collapsed) {
            this.collapsed = false;
            this.animateHeight(false).start();
            this.rootView.setBackground(originalBackground);
            this.commentList.scrollToPosition(0);
            return true;
        }
        return false;
    }

    /**
     * Both variants run collapse only when canCollapse allows it, and return false otherwise.
     */
    public final boolean collapseIfExpanded() {
        return canCollapse() ? collapse() : false;
    }

    public final boolean collapseIfAllowed() {
        return canCollapse() ? collapse() : false;
    }

    /**
     * Revert the comments list to expanded state.
     */
    private void resetLayout() {
        setCommentsLayout(expandedHeight, 1);
        this.collapsed = true;
        rootView.setBackground(originalBackground);
    }

    /** A comment that failed to post stays in the list, marked as failed. */
    public void onCommentFailed(Comment comment) {
        comment.status = CommentStatus.Failure;
        commentsAdapter.refresh();
    }

    public abstract void bindPinnedMedia(Comment comment);
}
