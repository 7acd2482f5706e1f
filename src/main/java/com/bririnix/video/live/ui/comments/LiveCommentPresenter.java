/*
 * Runs the comment list of a live broadcast. addComments queues fetched comments, and
 * drainPendingComments shows them one at a time. The drain reschedules itself through
 * DrainQueueRunnable every drainDelayMs while paused is set, and asks the CommentFetcher for more
 * when the queue runs low. System comments from addSystemComment and addSystemComments are shown
 * at once. startSession starts the loop, stop ends it and release drops the queue, while
 * bindPinnedMedia builds a comment menu that depends on the guest limit.
 */
package com.bririnix.video.live.ui.comments;

import com.dalnera.common.network.api.ApiRequest;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.SendStatus;
import com.bririnix.video.live.analytics.LiveCommentLogger;
import com.bririnix.video.live.livewith.logging.LiveWithLogger;
import com.bririnix.video.live.guest.GuestEligibility;
import com.bririnix.video.live.guest.GuestLimit;
import com.bririnix.video.live.guest.StreamTimes;
import com.bririnix.video.live.livewith.model.EntryPoint;
import com.bririnix.video.live.model.LiveWaveComment;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.live.LiveWithEligibility;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public final class LiveCommentPresenter extends AbstractCommentsController implements DismissCallback {
    /**
     * drainPendingComments asks this for more comments whenever the queue falls below the buffer
     * size.
     */
    private final CommentFetcher listener;
    public GuestEligibility liveConfig;
    /**
     * Supplies the stream start time passed with every comment-seen log.
     */
    public StreamTimes waveFilter;
    private CommentActionListener commentListener;
    public LiveWithLogger liveSession;
    public LiveSessionState sessionState;
    /**
     * Fetched comments waiting to be shown. It is null after release, and addComments checks for
     * that.
     */
    public Queue<Comment> pendingComments;
    /**
     * The delay between drains. It is set to 2000 ms at construction and again whenever the queue
     * is found empty; nothing else here changes it.
     */
    public int drainDelayMs;
    public String broadcastId;
    /**
     * Set by startSession and cleared by stop; DrainQueueRunnable drains only while it is true.
     */
    public boolean paused;
    public boolean pending;
    /** The time (s) of the newest fetched comment, and the index of the last wave shown. */
    public long lastCommentAt;
    /**
     * The highest request index addSystemComments has accepted. It starts at -1, so the first
     * answer with any index of 0 or up passes.
     */
    private int lastSystemRequest = -1;
    /** The broadcast's stats, when the broadcaster's panel records to them. */
    public com.bririnix.video.live.stats.StreamStats stats;

    public LiveCommentPresenter(User user, View view, CommentFetcher commentFetcher, BaseFragment baseFragment, UserSession userSession, FollowHelper followHelper, StreamTimes streamTimes, CommentActionListener commentActionListener, GuestEligibility guestEligibility) {
        // The base controller is given whether the guest limit is BROADCASTER.
        super(view, baseFragment, userSession, user, followHelper, guestEligibility.getGuestLimit() == GuestLimit.BROADCASTER);
        this.liveConfig = guestEligibility;
        this.listener = commentFetcher;
        this.pendingComments = new LinkedList<>();
        this.drainDelayMs = 2000;
        this.waveFilter = streamTimes;
        this.commentListener = commentActionListener;
    }

    @Override
    protected final boolean canCollapse() {
        return this.liveConfig.allowsMultipleGuests();
    }

    @Override
    public final void onScrolled(int i) {
        super.onScrolled(i);
        // Only a positive scroll amount marks the list as seen.
        if (i > 0) {
            this.commentsAdapter.markSeen();
        }
    }

    @Override
    public final void onUserChanged(User user) {
        BaseFragment baseFragment = this.fragment;
        String mediaId = this.mediaId;
        String viewerId = user.pk;
        UserSession userSession = this.userSession;
        // Posts a signed request to live/<mediaId>/wave/ with this user as viewer_id and schedules
        // it on the fragment without waiting for the reply. It then reports the user's pk to the
        // listener.
        ApiRequest builder = new ApiRequest<>(userSession);
        builder.method = HttpMethod.POST;
        ApiRequest request = builder.setPath("live/%s/wave/", new Object[]{mediaId});
        request.params.add("viewer_id", viewerId);
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        request.signed = true;
        baseFragment.schedule(request.build());
        this.commentListener.onCommentIdRemoved(user.pk);
    }

    public final void addSystemComment(String text, SendStatus sendStatus) {
        Comment comment;
        // Join statuses become a JoinComment, and every status is stored as the comment's
        // type.
        if (sendStatus != SendStatus.SingleUserJoined && sendStatus != SendStatus.MultipleUsersJoined) {
            comment = new Comment();
            comment.type = sendStatus;
        } else {
            comment = new LiveWaveComment();
            comment.type = sendStatus;
        }
        comment.text = text;
        // Stored in seconds, the same unit as the createdAt values that addComments compares.
        comment.createdAt = System.currentTimeMillis() / 1000;
        comment.user = this.userSession.user;
        this.commentsAdapter.addComment(comment);
        scrollToTop();
        // A null status counts as Normal. Only the join-request and join statuses are logged as
        // seen; for example, SentJoinRequest is logged and Normal is not.
        sendStatus = comment.type == null ? SendStatus.Normal : comment.type;
        if (sendStatus == SendStatus.SendJoinRequest || sendStatus == SendStatus.SentJoinRequest || sendStatus == SendStatus.SingleUserJoined || sendStatus == SendStatus.MultipleUsersJoined) {
            LiveCommentLogger.logCommentSeen(this.fragment, this.broadcastId, this.user.pk, comment, this.waveFilter.getStartTime());
        }
    }

    /**
     * Queues the comments of a fetched wave (drainPendingComments shows them one by one) and
     * remembers the newest one's time, which the next wave asks from. A pinned comment, when
     * given, is pinned at once.
     */
    public final void addComments(List<Comment> comments, Comment pinned) {
        if (comments != null && this.pendingComments != null) {
            for (Comment comment : comments) {
                // The time is tracked for every comment, duplicates included, so lastCommentAt
                // ends up as the newest time seen.
                if (comment.createdAt > this.lastCommentAt) {
                    this.lastCommentAt = comment.createdAt;
                }
                if (!has(comment)) {
                    this.pendingComments.add(comment);
                }
            }
        }
        // The pinned comment is applied even when the list is null or the queue is gone.
        if (pinned != null) {
            setPinnedMedia(pinned);
        }
    }

    /**
     * Shows the system comments (joins, waves) of a wave at once. A wave answered after a later
     * one (a lower request index) is stale and left out.
     */
    public final void addSystemComments(List<Comment> comments, int requestIndex) {
        // An equal index is still accepted. For example, after index 4, an answer for 3 is
        // dropped, while one for 4 or 5 is shown.
        if (comments == null || requestIndex < this.lastSystemRequest || this.commentsAdapter == null) {
            return;
        }
        this.lastSystemRequest = requestIndex;
        for (Comment comment : comments) {
            if (!has(comment)) {
                this.commentsAdapter.addComment(comment);
            }
        }
        // Scrolls even when every comment was a duplicate.
        scrollToTop();
    }

    /**
     * Whether the fetched comment is queued or listed already (comments are equal by their pk): a
     * fetch asks from the newest one's second, so the rows of that second come again.
     */
    final boolean has(Comment comment) {
        return this.pendingComments.contains(comment) || this.commentsAdapter.comments.contains(comment);
    }

    public final void startSession(String mediaId, String broadcastId) {
        // paused is set before the first drain so that the DrainQueueRunnable it schedules keeps
        // the loop going. The drain shows one queued comment at once.
        super.start(mediaId);
        this.paused = true;
        this.broadcastId = broadcastId;
        drainPendingComments();
    }

    @Override
    public final void bindPinnedMedia(Comment comment) {
        // The entry point is logged on every call while a liveSession is set, before any branch is
        // taken.
        if (this.liveSession != null) {
            User user = comment.user;
            this.liveSession.logEntryPoint(EntryPoint.COMMENT_MENU, user.pk, user.liveWithEligibility == LiveWithEligibility.ELIGIBLE_GUEST);
        }
        // With the type defaulting to Normal, MultipleUsersJoined always skips the menu, and so
        // does SingleUserJoined when the limit is BROADCASTER or GUEST. In those cases the
        // listener's onCommentsCleared runs instead.
        if ((this.liveConfig.getGuestLimit() != GuestLimit.BROADCASTER && this.liveConfig.getGuestLimit() != GuestLimit.GUEST
                || (comment.type != null ? comment.type : SendStatus.Normal) != SendStatus.SingleUserJoined)
                && (comment.type != null ? comment.type : SendStatus.Normal) != SendStatus.MultipleUsersJoined) {
            // Pending comments get no menu and no dialog.
            if (!comment.isPending()) {
                NotificationDialogHelper mediaHelper = getMediaHelper();
                NotificationDialogHelper mediaHelper2 = getMediaHelper();
                boolean isPinned = IdComparator.equal(comment, this.pinnedMedia);
                GuestEligibility guestEligibility = this.liveConfig;
                CharSequence[] menuItems;
                // The broadcaster's menu has the follow item and pin or unpin. For another user's
                // comment it adds invite when canInvite(1) holds, and report plus hide or unhide
                // only when the comment is not pinned. For example, a pinned comment from a viewer
                // gives follow, unpin and possibly invite.
                if (guestEligibility.getGuestLimit() == GuestLimit.BROADCASTER) {
                    User commentUser = comment.user;
                    List arrayList = new ArrayList();
                    mediaHelper2.addFollowMenuItem(commentUser, arrayList);
                    if (isPinned) {
                        arrayList.add(mediaHelper2.context.getString(R.string.live_unpin_comment));
                    } else {
                        arrayList.add(mediaHelper2.context.getString(R.string.live_pin_comment));
                    }
                    if (!commentUser.equals(mediaHelper2.user)) {
                        if (guestEligibility.canInvite(1)) {
                            arrayList.add(mediaHelper2.context.getString(R.string.live_broadcast_invite_option, new Object[]{commentUser.userId}));
                        }
                        if (!isPinned) {
                            arrayList.add(mediaHelper2.context.getString(R.string.report_comment));
                            CharSequence string;
                            // isNotifying picks the unhide label; otherwise the hide label is
                            // used.
                            if (commentUser.isNotifying) {
                                string = mediaHelper2.context.getString(R.string.unhide_live_video_from_user, new Object[]{commentUser.userId});
                            } else {
                                string = mediaHelper2.context.getString(R.string.hide_live_video_from_user, new Object[]{commentUser.userId});
                            }
                            arrayList.add(string);
                        }
                    }
                    menuItems = (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
                } else {
                    User commentUser = comment.user;
                    // For non-broadcasters, their own comment gets an empty menu. Otherwise the
                    // menu has follow, view profile when its experiment is on, and report.
                    if (commentUser.equals(mediaHelper2.user)) {
                        menuItems = new CharSequence[0];
                    } else {
                        List arrayList = new ArrayList();
                        mediaHelper2.addFollowMenuItem(commentUser, arrayList);
                        if (AccessExperiments.liveViewProfileFromCommentsEnabled.getValue().booleanValue()) {
                            arrayList.add(mediaHelper2.context.getString(R.string.view_profile));
                        }
                        arrayList.add(mediaHelper2.context.getString(R.string.report_comment));
                        menuItems = (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
                    }
                }
                // The dialog is shown even when the menu is empty.
                mediaHelper.showFollowDialog(comment, menuItems, getFollowManager(), this.presenter, this, this, this, this.liveConfig, null, this);
            }
        } else {
            this.commentListener.onCommentsCleared();
        }
    }

    @Override
    public final void onMediaChanged(Comment comment) {
        this.commentListener.onCommentSelected(comment);
    }

    @Override
    public final void stop() {
        super.stop();
        // Clearing paused stops the drain loop at its next scheduled run.
        this.paused = false;
        this.broadcastId = null;
    }

    @Override
    public final void release() {
        // The queue is cleared and dropped, so later addComments calls queue nothing.
        this.pendingComments.clear();
        this.pendingComments = null;
        this.liveSession = null;
        this.sessionState = null;
        super.release();
    }

    @Override
    public final View getPinnedCommentView() {
        // The view is built once and cached; for the broadcaster its right padding is set to zero.
        if (this.pinnedCommentView == null) {
            this.pinnedCommentView = super.getPinnedCommentView();
            if (this.liveConfig.getGuestLimit() == GuestLimit.BROADCASTER) {
                this.pinnedCommentView.setPadding(this.pinnedCommentView.getPaddingLeft(), this.pinnedCommentView.getPaddingTop(), 0, this.pinnedCommentView.getPaddingBottom());
            }
        }
        return this.pinnedCommentView;
    }

    final void drainPendingComments() {
        // An empty queue shows nothing this round, but the next drain is still scheduled.
        if (this.pendingComments.size() == 0) {
            this.drainDelayMs = 2000;
        } else {
            Comment comment = this.pendingComments.poll();
            this.commentsAdapter.addComment(comment);
            scrollToTop();
            // The user's own comments are not logged as seen.
            if (!this.userSession.user.equals(comment.user)) {
                LiveCommentLogger.logCommentSeen(this.fragment, this.broadcastId, this.user.pk, comment, this.waveFilter.getStartTime());
            }
        }
        // The queue is refilled while it is below the experiment's buffer size. For example, with
        // a buffer of 5, a queue left at 4 after polling triggers fetchMore.
        if (this.pendingComments.size() < AccessExperiments.liveCommentFetchBufferSize.getValue().intValue()) {
            this.listener.fetchMore();
        }
        // schedule the next drain on the main handler
        com.facebook.tools.dextr.runtime.a.e.b(this.mainHandler, new DrainQueueRunnable(this), (long) this.drainDelayMs, -776476755);
    }

    @Override
    public final void onDismissed() {
    }
}
