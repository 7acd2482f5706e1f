package com.bririnix.video.live.ui.comments;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bririnix.android.R;
import com.bririnix.feed.comments.api.response.CommentResponseParser;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentStatus;
import com.bririnix.video.live.api.LiveApi;
import com.bririnix.video.live.api.LiveCommentsResponse;
import com.bririnix.video.live.api.LiveStatusResponse;
import com.bririnix.video.live.api.ResourceRef;
import com.bririnix.video.live.guest.GuestEligibility;
import com.bririnix.video.live.guest.RefreshListener;
import com.bririnix.video.live.guest.ResultListener;
import com.bririnix.video.live.guest.StreamTimes;
import com.bririnix.video.live.livewith.model.EntryPoint;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.common.ui.widget.touch.TapHandler;
import com.dalnera.common.util.KeyboardUtil;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.Collections;

/**
 * The controls over a live video that broadcaster and viewer share: the comment composer (its
 * field, send button and comments toggle, which widens when expanded), the comment list, and the
 * broadcast's start and stop. Subclasses add their own buttons through the inflate and bind
 * hooks.
 */
public class CommentInputPanel implements CommentFetcher {
    /** Composer widths, in dp, when collapsed to a pill and the margin it keeps then. */
    private static final int COLLAPSED_WIDTH_DP = 120;
    private static final int COLLAPSED_MARGIN_DP = 12;

    public final ViewGroup container;
    public final BaseFragment fragment;
    public final UserSession userSession;
    public final User user;
    protected final boolean audienceEnabled;
    public final RefreshListener refreshListener;
    protected final ResultListener resultListener;
    /** Told of the broadcaster's tools and of what the server sends. */
    public CommentPanelListener commentPanel;
    /** Told of the composer's keys and buttons; the same listener as commentPanel. */
    public CommentPanelListener handler;
    protected final StreamTimes streamTimes;
    protected final GuestEligibility liveConfig;
    /** The live comment list; it also posts the system comments. */
    public LiveCommentPresenter commentSender;
    public AbstractCommentsController commentsController;

    /** The buttons of this side of the screen, inflated by {@link #inflateButtons()}. */
    public View rootView;
    public View directShareButton;
    public View panelLayout;
    public EditText commentField;
    public View submitButton;
    public View toggleView;

    public boolean attached;
    public boolean started;
    public boolean ended;
    public boolean commentsVisible = true;
    public boolean commentingDisabled;
    /** The broadcaster has turned commenting off for the viewers (mute_comment). */
    public boolean commentsMuted;
    public boolean locked;
    public boolean touchEnabled = true;
    public boolean alignLeft;
    public boolean focused;
    public boolean infoPresent;
    private boolean expanded = true;
    private boolean fetching;
    /** The composer's running show or hide, which destroy ends. */
    private ObjectAnimator panelAnimator;
    /** The watcher of the comment field, removed at destroy. */
    private CommentTextWatcher commentTextWatcher;

    public String broadcastId;
    /** The upload url of the session; still set after a stop, so a later start is a resume. */
    public String sessionStream;
    public int broadcastMode;
    public int totalViewerCount;
    public int currentViewerCount;
    /** Seconds of the last comment fetched, sent back to get only newer ones. */
    private long lastCommentAt;
    /** The fetches that brought system comments, in order (the presenter drops a stale one). */
    private int systemCommentFetches;

    public CommentInputPanel(ViewGroup container,
                             BaseFragment fragment,
                             UserSession userSession,
                             User user,
                             boolean audienceEnabled,
                             RefreshListener refreshListener,
                             ResultListener resultListener,
                             CommentPanelListener commentPanelListener,
                             StreamTimes streamTimes,
                             CommentActionListener commentActionListener,
                             GuestEligibility liveConfig) {
        this.container = container;
        this.fragment = fragment;
        this.userSession = userSession;
        this.user = user;
        this.audienceEnabled = audienceEnabled;
        this.refreshListener = refreshListener;
        this.resultListener = resultListener;
        this.commentPanel = commentPanelListener;
        this.handler = commentPanelListener;
        this.streamTimes = streamTimes;
        this.liveConfig = liveConfig;

        inflateButtons();
        if (container.findViewById(R.id.iglive_comment_composer) == null) {
            LayoutInflater.from(container.getContext()).inflate(R.layout.iglive_comment_composer, container, true);
        }
        this.panelLayout = container.findViewById(R.id.iglive_comment_composer);
        this.commentField = (EditText) container.findViewById(R.id.iglive_comment_field);
        this.submitButton = container.findViewById(R.id.iglive_comment_send_button);
        this.toggleView = container.findViewById(R.id.iglive_comments_toggle);
        if (commentField != null) {
            commentTextWatcher = new CommentTextWatcher(this);
            commentField.addTextChangedListener(commentTextWatcher);
            commentField.setOnEditorActionListener(new EditorActionListener(this));
            commentField.setOnFocusChangeListener(new FocusChangeListener(this));
            commentField.setOnKeyListener(new KeyHandler(this));
            commentField.setOnClickListener(new ConditionalSubmitListener(this));
        }
        if (submitButton != null) {
            submitButton.setEnabled(false);
            submitButton.setAlpha(0.4f);
            DragStateBuilder send = new DragStateBuilder(submitButton);
            send.listener = new ClickHandler(this);
            send.build();
        }
        if (toggleView != null) {
            DragStateBuilder toggle = new DragStateBuilder(toggleView);
            toggle.listener = new ToggleClickListener(this);
            toggle.build();
        }
        View doneButton = container.findViewById(R.id.iglive_comment_done_button);
        if (doneButton != null) {
            DragStateBuilder done = new DragStateBuilder(doneButton);
            done.listener = new DoneClickListener(this);
            done.build();
        }
        if (panelLayout != null) {
            GestureDetector detector = new GestureDetector(container.getContext(), new GestureHandler(this));
            panelLayout.setOnTouchListener(new TouchHandler(this, detector));
        }

        this.commentSender = new LiveCommentPresenter(user, container, this, fragment, userSession,
            new FollowHelper(this), streamTimes, commentActionListener, liveConfig);
        this.commentsController = commentSender;
        this.attached = true;
    }

    /** Puts this side's buttons in place; the viewer's are already in the container. */
    protected void inflateButtons() {
        this.rootView = this.container;
    }

    /** Inflates a buttons layout into the container and makes it the root of the buttons. */
    protected final void inflateLayout(int layoutId) {
        this.rootView = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        container.addView(rootView);
    }

    /** Sets the listeners of this side's buttons; runs when the broadcast starts. */
    protected void bindButtons() {
        if (directShareButton != null) {
            DragStateBuilder share = new DragStateBuilder(directShareButton);
            share.listener = new TapHandler() {
                @Override
                public boolean onTap(View view) {
                    if (commentPanel != null) {
                        commentPanel.onInviteClicked();
                    }
                    return true;
                }
            };
            share.build();
        }
    }

    protected boolean isBroadcaster() {
        return false;
    }

    /** Starts the comment list on the broadcast and binds the buttons. */
    public void startBroadcast(String broadcastId, String uploadUrl, int broadcastMode) {
        this.broadcastId = broadcastId;
        this.sessionStream = uploadUrl;
        this.broadcastMode = broadcastMode;
        this.started = true;
        bindButtons();
        commentSender.startSession(broadcastId, broadcastId);
        setButtonsVisibility(View.VISIBLE);
    }

    public void stopBroadcast() {
        this.started = false;
        commentSender.stop();
        hideKeyboard();
    }

    /**
     * Releases the views and the comment list; the panel is no longer attached after this. The
     * views that the next panel on this container takes go back as they were: the composer in
     * place, the list at its collapsed height, and this side's buttons out.
     */
    public void destroy() {
        if (started) {
            stopBroadcast();
        }
        this.ended = true;
        this.attached = false;
        if (commentField != null) {
            if (commentTextWatcher != null) {
                commentField.removeTextChangedListener(commentTextWatcher);
                commentTextWatcher = null;
            }
            commentField.setOnEditorActionListener(null);
            commentField.setOnFocusChangeListener(null);
            commentField.setOnKeyListener(null);
            commentField.setOnClickListener(null);
        }
        if (panelLayout != null) {
            panelLayout.setOnTouchListener(null);
            if (panelAnimator != null) {
                panelAnimator.cancel();
            }
            panelLayout.setTranslationY(0f);
        }
        if (rootView != container) {
            container.removeView(rootView);
        }
        if (commentSender != null) {
            commentSender.setCommentsLayout(container.getResources().getDimensionPixelSize(
                R.dimen.iglive_collapsed_comments_view_height), 0);
            commentSender.release();
        }
        this.commentSender = null;
        this.commentsController = null;
        this.handler = null;
        this.commentPanel = null;
    }

    /** Tells the listener of the viewer counts; subclasses also show or record them. */
    public void updateViewerCounts(int totalCount, int viewerCount) {
        this.totalViewerCount = totalCount;
        this.currentViewerCount = viewerCount;
        if (commentPanel != null) {
            commentPanel.onVolumeLevel(viewerCount);
        }
    }

    public void setButtonsVisibility(int visibility) {
        if (rootView != null && rootView != container) {
            rootView.setVisibility(visibility);
        }
        if (panelLayout != null) {
            panelLayout.setVisibility(commentingDisabled ? View.GONE : visibility);
        }
    }

    /** While an info sheet is shown, the composer is put away. */
    protected void setInfoPresent(boolean infoPresent) {
        this.infoPresent = infoPresent;
        if (infoPresent) {
            hideKeyboard();
        }
    }

    /** Whether the broadcaster has turned commenting off for the viewers. */
    public boolean areCommentsDisabled() {
        return commentsMuted;
    }

    public void setCommentingDisabled(boolean commentingDisabled) {
        this.commentingDisabled = commentingDisabled;
        if (panelLayout != null) {
            panelLayout.setVisibility(commentingDisabled ? View.GONE : View.VISIBLE);
        }
        if (commentingDisabled) {
            hideKeyboard();
        }
    }

    public void updateEligibility(boolean isEligible, String prompt) {
        if (commentPanel != null) {
            commentPanel.updateEligibility(isEligible, prompt);
        }
    }

    public void onResourceReceived(ResourceRef resourceRef) {
    }

    protected void recordJoinRequests(int count) {
    }

    protected void recordInviteTap() {
    }

    /** Invites the user of a comment to join the broadcast. */
    protected void inviteGuest(GuestEligibility guestConfig, User user) {
        recordInviteTap();
        guestConfig.collectGuests(Collections.singleton(user.id), EntryPoint.COMMENT_MENU);
    }

    /** Asks the server for the comments posted since the last one fetched. */
    @Override
    public void fetchMore() {
        if (fetching || broadcastId == null || !started) {
            return;
        }
        fetching = true;
        ApiRequest builder = new ApiRequest<>(userSession);
        builder.method = HttpMethod.GET;
        ApiRequest request = builder.setPath("live/%s/get_comment/", new Object[]{broadcastId});
        request.params.add("last_comment_ts", Long.toString(lastCommentAt));
        request.responseHandler = new JsonResponseHandler<>(LiveCommentsResponse.class);
        ApiRequest call = request.build();
        call.callback = new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                addFetchedComments((LiveCommentsResponse) result);
            }

            @Override
            public void onFinish() {
                fetching = false;
            }
        };
        fragment.schedule(call);
        if (isBroadcaster()) {
            sendHeartbeat();
        }
    }

    /**
     * The broadcaster's heartbeat: the server answers with the viewer counts, which are shown, and
     * the broadcast's status (the server may have ended it).
     */
    private void sendHeartbeat() {
        ApiRequest request = LiveApi.sendHeartbeat(userSession, broadcastId);
        request.signed = true;
        ApiRequest call = request.build();
        call.callback = new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                LiveStatusResponse status = (LiveStatusResponse) result;
                if (attached) {
                    updateViewerCounts(Math.max(status.maxViewers, status.viewers), status.viewers);
                }
                if (commentPanel != null && status.status != null) {
                    commentPanel.onStatusChanged(status.status);
                }
            }
        };
        fragment.schedule(call);
    }

    /**
     * Queues the fetched comments on the list, which shows them one at a time; a viewer's composer
     * goes away while the broadcaster has commenting turned off.
     */
    final void addFetchedComments(LiveCommentsResponse response) {
        if (!isBroadcaster() && response.commentMuted != commentsMuted) {
            commentsMuted = response.commentMuted;
            setCommentingDisabled(commentsMuted);
        }
        if (commentSender == null || commentSender.pendingComments == null || response.comments == null) {
            return;
        }
        if (response.systemComments != null) {
            for (Comment comment : response.systemComments) {
                lastCommentAt = Math.max(lastCommentAt, comment.createdAt);
            }
            commentSender.addSystemComments(response.systemComments, systemCommentFetches++);
        }
        for (Comment comment : response.comments) {
            if (comment.createdAt > lastCommentAt) {
                lastCommentAt = comment.createdAt;
            }
            if (!commentSender.has(comment)) {
                commentSender.pendingComments.add(comment);
            }
        }
    }

    /** Posts the typed comment: it shows at once as posting, and the reply finishes it. */
    public void submitComment() {
        if (commentField == null || broadcastId == null) {
            return;
        }
        String text = commentField.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        Comment comment = new Comment();
        comment.text = text;
        comment.user = userSession.user;
        comment.createdAt = System.currentTimeMillis() / 1000;
        comment.status = CommentStatus.Posting;
        commentsController.commentsAdapter.addComment(comment);
        commentsController.scrollToTop();
        ApiRequest builder = new ApiRequest<>(userSession);
        builder.method = HttpMethod.POST;
        ApiRequest request = builder.setPath("live/%s/comment/", new Object[]{broadcastId});
        request.params.add("comment_text", text);
        request.params.add("live_or_vod", "1");
        request.params.add("offset_to_video_start", Long.toString(
            Math.max(0L, System.currentTimeMillis() / 1000 - streamTimes.getStartTime())));
        request.responseHandler = new JsonResponseHandler<>(CommentResponseParser.class);
        request.signed = true;
        ApiRequest call = request.build();
        call.callback = new CommentPostCallback(comment, new ControllerHolder(this));
        fragment.schedule(call);
        if (commentSender.stats != null) {
            commentSender.stats.log("comment posted", broadcastId);
        }
        commentField.setText("");
    }

    public boolean isExpanded() {
        return expanded;
    }

    public final void setFocused(boolean focused) {
        this.focused = focused;
        if (focused && !expanded) {
            togglePanel();
        }
    }

    /** Widens the composer to the full row or narrows it to a pill. */
    public void togglePanel() {
        if (panelLayout == null) {
            return;
        }
        float density = panelLayout.getResources().getDisplayMetrics().density;
        int collapsedWidth = (int) (COLLAPSED_WIDTH_DP * density);
        int collapsedMargin = (int) (COLLAPSED_MARGIN_DP * density);
        int fullWidth = ((View) panelLayout.getParent()).getWidth();
        int fromWidth = panelLayout.getWidth();
        int toWidth = expanded ? collapsedWidth : fullWidth;
        int toMargin = expanded ? collapsedMargin : 0;
        int fromMargin = expanded ? 0 : collapsedMargin;
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofInt("width", fromWidth, toWidth),
            PropertyValuesHolder.ofInt("margin", fromMargin, toMargin));
        animator.addUpdateListener(new MarginAnimatorListener(this));
        animator.start();
        expanded = !expanded;
        if (!expanded) {
            hideKeyboard();
        }
    }

    /** Shows or hides the panel, animating it up from or down to the bottom. */
    public final void show() {
        animatePanel(true);
    }

    public void hide() {
        hideKeyboard();
        animatePanel(false);
    }

    private void animatePanel(boolean show) {
        if (panelLayout == null) {
            return;
        }
        float height = panelLayout.getHeight();
        panelAnimator = ObjectAnimator.ofFloat(panelLayout, View.TRANSLATION_Y,
            show ? height : 0f, show ? 0f : height);
        panelAnimator.addListener(new AnimationCallbackAdapter(this,
            show ? new ShowAnimationCallback(this) : new HideAnimationCallback(this)));
        panelAnimator.start();
    }

    public static void setPanelVisible(CommentInputPanel panel, boolean visible) {
        if (panel.panelLayout != null) {
            panel.panelLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void hideKeyboard() {
        if (commentField != null && commentField.hasFocus()) {
            commentField.clearFocus();
            KeyboardUtil.hideKeyboard(commentField);
        }
    }

    /** A tap on the video puts the keyboard away; true when it did. */
    public boolean onSingleTap() {
        if (focused) {
            hideKeyboard();
            return true;
        }
        return false;
    }

    /** A swipe up shows the comments again, a swipe down hides them. */
    public boolean onSwipeUp() {
        return setCommentsVisible(true);
    }

    public boolean onSwipeDown() {
        return setCommentsVisible(false);
    }

    private boolean setCommentsVisible(boolean visible) {
        if (commentsVisible == visible || commentsController == null) {
            return false;
        }
        commentsVisible = visible;
        commentsController.commentList.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return true;
    }

    /** The viewers list opens over the panel: the keyboard goes away first. */
    public void onShowViewers() {
        hideKeyboard();
    }

    /** Keeps the composer above the keyboard. */
    public void onKeyboardOffsetChanged(int keyboardOffset) {
        if (panelLayout != null) {
            panelLayout.setTranslationY(-keyboardOffset);
        }
        if (commentsController != null) {
            commentsController.commentList.setTranslationY(-keyboardOffset);
        }
    }

    /** Back closes the keyboard first; true when it did. */
    public boolean onBackPressed() {
        return onSingleTap();
    }
}
