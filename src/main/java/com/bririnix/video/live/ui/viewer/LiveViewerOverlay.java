package com.bririnix.video.live.ui.viewer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.SendStatus;
import com.bririnix.video.live.api.Viewer;
import com.bririnix.video.live.guest.GuestEligibility;
import com.bririnix.video.live.guest.RefreshListener;
import com.bririnix.video.live.guest.ResultListener;
import com.bririnix.video.live.guest.StreamTimes;
import com.bririnix.video.live.ui.comments.CommentActionListener;
import com.bririnix.video.live.ui.comments.CommentInputPanel;
import com.bririnix.video.live.ui.comments.CommentPanelListener;
import com.bririnix.video.live.ui.comments.LikeCounter;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.avatarlike.AvatarLike;
import com.dalnera.ui.widget.avatarlike.AvatarLikesView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.account.User;
import com.dalnera.util.format.CompactNumberFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The live viewer's controls over the broadcast: the comment composer and list (CommentInputPanel),
 * the like button with its rising hearts, the viewer count, and the row that asks the broadcaster
 * to join them, with its spinner while the request is out. Swiping down puts the controls away,
 * swiping up brings them back.
 */
public final class LiveViewerOverlay extends CommentInputPanel {
    public final User currentUser;
    public AvatarLikesView heartView;
    public LikeCounter likeCounter;
    /** Likes are off, e.g. once the broadcast ended. */
    public boolean likesDisabled;
    public View joinRow;
    public EditText commentInput;
    /** Looks up the @mention being typed in the comment (SearchTextWatcher asks it). */
    public MentionSearchController searchController;
    /** Hands the comment's text to searchController; off the field once the overlay is destroyed, as the next one reuses the field. */
    private SearchTextWatcher searchWatcher;
    private TextView viewerCountView;
    private GradientSpinner joinSpinner;
    private final CommentActionListener actionListener;
    /** Tells the panel listener of the broadcast's viewers while the controls are on it. */
    private ViewersSubscription viewersSubscription;

    public LiveViewerOverlay(ViewGroup container, BaseFragment fragment, UserSession userSession, User broadcaster,
            RefreshListener refreshListener, ResultListener resultListener, CommentPanelListener panelListener,
            StreamTimes streamTimes, CommentActionListener actionListener, GuestEligibility liveConfig) {
        super(container, fragment, userSession, broadcaster, false, refreshListener, resultListener, panelListener,
                streamTimes, actionListener, liveConfig);
        this.currentUser = userSession.user;
        this.actionListener = actionListener;
        // Drags on the comment list scroll the list, not the viewer around it.
        this.commentsController.commentList.addOnItemTouchListener(new CommentListTouchListener(this));
        this.commentInput = this.commentField;
        if (this.commentInput != null) {
            this.searchController = new MentionSearchController(this.commentInput, fragment, userSession);
            this.searchWatcher = new SearchTextWatcher(this);
            this.commentInput.addTextChangedListener(this.searchWatcher);
        }
    }

    @Override
    protected void inflateButtons() {
        inflateLayout(R.layout.iglive_viewer_overlay);
        this.heartView = (AvatarLikesView) this.rootView.findViewById(R.id.avatar_likes_view);
        this.viewerCountView = (TextView) this.rootView.findViewById(R.id.iglive_viewer_count);
        this.joinRow = this.rootView.findViewById(R.id.iglive_join_row);
        this.joinSpinner = (GradientSpinner) this.rootView.findViewById(R.id.iglive_join_spinner);
        this.rootView.findViewById(R.id.iglive_like_button).setOnTouchListener(new LikeClickListener(this));
    }

    /** Starts the controls on the broadcast: its comments, likes and the join row. */
    public void bind(String broadcastId, String sessionToken) {
        this.likeCounter = new LikeCounter(this.fragment, this.userSession, broadcastId);
        this.likesDisabled = false;
        startBroadcast(broadcastId, sessionToken, 0);
        if (this.viewersSubscription == null) {
            this.viewersSubscription = new ViewersSubscription(this.userSession, broadcastId, this.commentPanel);
        }
        boolean canJoin = this.liveConfig.isAllowed(0);
        this.joinRow.setVisibility(canJoin ? View.VISIBLE : View.GONE);
        this.joinRow.setOnClickListener(canJoin ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestToJoin();
            }
        } : null);
    }

    /** Opens the request-to-join sheet, as a join request comment would; the spinner runs meanwhile. */
    final void requestToJoin() {
        Comment request = new Comment();
        request.sendStatus = SendStatus.SendJoinRequest;
        this.joinSpinner.setVisibility(View.VISIBLE);
        this.joinSpinner.startLoading(-1);
        this.actionListener.onCommentSelected(request);
    }

    public void hideSpinner() {
        this.joinSpinner.stopLoading();
        this.joinSpinner.setVisibility(View.GONE);
    }

    public void updateViewerCount(int count) {
        this.currentViewerCount = count;
        this.viewerCountView.setText(CompactNumberFormatter.formatShortCount(Integer.valueOf(Math.max(1, count))));
    }

    /** Sends up hearts: count of them, those of the given likers with their avatars. */
    public void addLikes(int count, boolean own, List<Viewer> likers) {
        List<AvatarLike> avatars = new ArrayList<>();
        if (likers != null) {
            for (Viewer liker : likers) {
                avatars.add(new AvatarLike(liker.profilePicUrl, liker.count));
            }
        }
        this.heartView.addLikes(count, avatars, own);
    }

    /** Logs a like ("like") or a like burst ("like_burst") on this broadcast. */
    public void logLikeEvent(String action) {
        AnalyticsEvent event = AnalyticsEvent.obtain("ig_live_" + action, this.fragment)
                .addString("m_pk", this.broadcastId)
                .addString("a_pk", this.user.id);
        this.resultListener.onResult(event);
    }

    /** Back first puts the keyboard away; true when it did. */
    public boolean onBackPressed() {
        return onSingleTap();
    }

    /** Brings the controls back; true when they were away. */
    public boolean onSwipeUp() {
        if (this.commentsVisible) {
            return false;
        }
        this.commentsVisible = true;
        setButtonsVisibility(View.VISIBLE);
        return true;
    }

    /** Puts the controls away for a clear view of the video; true when they were shown. */
    public boolean onSwipeDown() {
        if (!this.commentsVisible) {
            return false;
        }
        onSingleTap();
        this.commentsVisible = false;
        setButtonsVisibility(View.GONE);
        return true;
    }

    /** Keeps the composer above the keyboard. */
    public void onKeyboardHeightChanged(int height) {
        if (this.panelLayout != null) {
            this.panelLayout.setTranslationY(-height);
        }
    }

    @Override
    public void destroy() {
        this.likesDisabled = true;
        if (this.searchController != null) {
            this.searchController.dismiss();
            this.commentInput.removeTextChangedListener(this.searchWatcher);
        }
        if (this.heartView != null) {
            this.heartView.clear();
        }
        if (this.viewersSubscription != null) {
            this.viewersSubscription.release();
            this.viewersSubscription = null;
        }
        super.destroy();
    }
}
