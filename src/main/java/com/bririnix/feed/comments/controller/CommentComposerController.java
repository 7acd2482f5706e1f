/*
 * Runs the comment composer bar under a list of comments: it binds the bar's views once the
 * fragment's view exists, keeps the hint, send button and mention autocomplete in step with the
 * current media and reply target, and turns a tap or editor action into a posted comment.
 * onViewCreated has to run before most other methods, because they read viewHolder without a null
 * check. setMedia then builds the mention adapter and gives the bar either its normal look or its
 * comments-off look. Starting a reply prefills "@username " and, while the callout experiment is
 * off, slides in a banner and pads the list bottom; clearing the reply or posting undoes both.
 * Compose timing lives in composeStartTime and is reported once by logComposeEvent.
 */
package com.bririnix.feed.comments.controller;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.account.AccountValidator;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.comments.actions.CommentActionCallback;
import com.bririnix.feed.comments.actions.CommentActionListener;
import com.bririnix.feed.comments.actions.CommentBulkActions;
import com.bririnix.feed.comments.actions.CommentFeatureGate;
import com.bririnix.feed.comments.actions.CommentInputTracker;
import com.bririnix.feed.comments.actions.CommentPoster;
import com.bririnix.feed.comments.actions.CommentDisplayMode;
import com.bririnix.feed.comments.api.signing.CommentModelBuilder;
import com.bririnix.feed.comments.thread.ThreadFragmentWrapper;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.PrefetchUtils;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.text.LinkDetector;
import com.bririnix.hashtag.autocomplete.AutocompleteAdapter;
import com.bririnix.survey.prompt.SurveyPrompter;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.animation.PaddingPropertyDelegatingTarget;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.ui.widget.dismissablecallout.DismissableCallout;
import com.dalnera.ui.widget.textview.ComposerAutoCompleteTextView;
import com.dalnera.ui.widget.textview.LinePositionChecker;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.ProfileVisibility;
import com.dalnera.user.account.User;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.network.NetworkUtil;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.config.Experiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.experiments.AccessExperiments;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import com.dalnera.service.session.UserSessionManager;

/**
 * View model which runs ListView comment composer. Handles comment box touch,
 * autocomplete, layout positioning and comment posting.
 */
public final class CommentComposerController extends ViewModelBase {
    /**
     * Built at most once per controller, the first time setupMentionAdapter runs with media set;
     * the null check there stops a later setMedia from replacing it, and onDestroy drops it.
     */
    private AutocompleteAdapter mentionAdapter;
    private LinePositionChecker composerTextConfig;
    /**
     * The hint from the layout, read in onViewCreated; updateHint puts it back when there is one
     * account and no reply.
     */
    private CharSequence defaultHint;
    final Context context;
    final UserSession userSession;
    final BaseListFragment fragment;
    final CommentActionListener commentsDelegate;
    final CommentActionCallback commentsStore;
    final SponsoredInfo analyticsModule;
    final ThreadFragmentWrapper commentLogic;
    /**
     * Handed to FeedAnalytics.logEvent with each compose event.
     */
    public int feedPosition;

    /**
     * Read once in the constructor, so the same button (postButton or sendButton) is shown, wired
     * and enabled for the whole life of the controller.
     */
    private final boolean useNewSendButton;
    public FeedItem media;
    /**
     * The comment being answered, or null for a plain comment; set by setReplyTarget and cleared
     * by clearReply and after each post.
     */
    public Comment replyTarget;
    /**
     * -1 means no compose session is being timed; logComposeEvent logs only when this holds a
     * timestamp, then sets it back to -1.
     */
    long composeStartTime = -1;
    /**
     * Set on the first setMedia call for media that has comments on, whether or not a reminder was
     * shown, so later calls never show the audience reminder again.
     */
    private boolean hasShownDisabledNotice = false;
    /**
     * Limits SurveyPrompter.maybeShow to the first qualifying post for each controller.
     */
    boolean hasShownSurveyPrompt = false;

    /**
     * Kept in fields so the same instances can be removed again: the text watcher is added in
     * onStart, removed in onStop, and taken off around programmatic setText calls.
     */
    final View.OnLayoutChangeListener layoutChangeListener = new ComposerLayoutChangeListener(this);
    final CommentInputTracker textWatcher = new ComposerTextWatcher(this);
    public ComposerViews viewHolder;
    /** Blocks posting while the thread cannot take comments (its media has them turned off). */
    public final LoadingState loadingView = new LoadingState();

    /** Whether the composer's post and send buttons take taps. */
    public final class LoadingState {
        public boolean loading;

        /**
         * The flag is stored even before the views exist, but both buttons are only switched once
         * viewHolder is set.
         */
        public void setLoading(boolean loading) {
            this.loading = loading;
            if (viewHolder != null) {
                viewHolder.postButton.setEnabled(!loading);
                viewHolder.sendButton.setEnabled(!loading);
            }
        }

        /** As setLoading: the comments-disabled notice is shown while posting is blocked. */
        public void setShown(boolean shown) {
            setLoading(shown);
        }
    }

    /** The same block, under the name the older thread screen's page listener reads. */
    public final LoadingState disabledNotice = this.loadingView;
    /** The composer's visibility, as the older thread screen sets it after a rejected post. */
    public final ComposerState composerState = new ComposerState();
    /** The composer's views (= viewHolder), as the older thread screen's layout listener reads them. */
    public ComposerViews composer;

    /** Shows or hides the whole composer bar. */
    public final class ComposerState {
        public void setVisible(boolean visible) {
            setComposerVisible(visible);
        }
    }

    /** The composer bar is removed from layout (comments are off). */
    public final void hideComposer() {
        setComposerVisible(false);
    }

    public CommentComposerController(Context context, UserSession userSession, BaseListFragment fragment,
                                     CommentActionListener commentsDelegate, CommentActionCallback commentsStore,
                                     SponsoredInfo analyticsModule, LinePositionChecker composerTextConfig,
                                     ThreadFragmentWrapper commentLogic) {
        this.context = context;
        this.userSession = userSession;
        this.fragment = fragment;
        this.commentsDelegate = commentsDelegate;
        this.commentsStore = commentsStore;
        this.analyticsModule = analyticsModule;
        this.composerTextConfig = composerTextConfig;
        this.commentLogic = commentLogic;
        // Read here rather than on each use, so one controller never mixes the two button styles.
        this.useNewSendButton = AccessExperiments.commentsComposerNewPostButtonEnabled.get().booleanValue();
    }

    /** Opens the composer for typing (focus and keyboard), or collapses it (keyboard hidden). */
    public final void setExpanded(boolean expanded) {
        // Before onViewCreated there is no input to focus or collapse, so the call does nothing.
        if (this.viewHolder == null) {
            return;
        }
        if (expanded) {
            focusInput();
        } else {
            // Focus is cleared first, so the field does not keep its cursor once the keyboard has
            // gone.
            this.viewHolder.editText.clearFocus();
            DisplayUtil.hideKeyboard(this.viewHolder.editText);
        }
    }

    /** The keyboard opens on the composer (= focusInput). */
    public final void showKeyboard() {
        focusInput();
    }

    /** The composer is drawn again for its media: the hint, or the disabled state. */
    public final void refresh() {
        if (this.media != null && this.viewHolder != null) {
            setMedia(this.media);
        }
    }

    public final void refreshComposer() {
        refresh();
    }

    /** The reply is cancelled: the composer goes back to a plain comment. */
    public final void clearReply() {
        this.replyTarget = null;
        updateHint();
        hideDirectMentionBanner();
    }

    /** A post failed: as onCommentAction. */
    public final void onPostFailed(Comment comment, ActivityFeedResponse response) {
        onCommentAction(comment, response);
    }

    /** The space the composer takes under the list (= getComposerHeight). */
    public final int getBottomMargin() {
        return getComposerHeight();
    }

    public final void focusInput() {
        viewHolder.editText.requestFocus();
        // The cursor goes to the end, so typing continues after any prefilled "@username ".
        viewHolder.editText.setSelection(viewHolder.editText.getText().length());
        DisplayUtil.showKeyboard(viewHolder.editText);
    }

    @Override
    public final void onViewCreated(View view) {
        this.viewHolder = new ComposerViews(view);
        // Both fields point to the same ComposerViews instance.
        this.composer = this.viewHolder;
        ComposerAutoCompleteTextView composerAutoCompleteTextView = this.viewHolder.editText;
        // Captured before any hint change, so updateHint can restore the layout's own hint later.
        this.defaultHint = composerAutoCompleteTextView.getHint();
        GB.HintComments(composerAutoCompleteTextView);
        composerAutoCompleteTextView.setOnEditorActionListener(new ComposerEditorActionListener(this));
        this.viewHolder.editText.textConfig = this.composerTextConfig;
        // The suggestion drop-down spans the full screen width, not just the width of the input.
        this.viewHolder.editText.setDropDownWidth(DisplayUtil.getScreenWidth(this.context));
        this.viewHolder.editText.autocompleteEnabled = true;
        this.viewHolder.editText.setAllowNewlines(AccessExperiments.commentsComposerAllowNewline.get().booleanValue());
        ForwardingAnalyticsLogger.getInstance().register(this.viewHolder.editText);
        ComposerClickListener composerClickListener = new ComposerClickListener(this);
        // Only one of the two buttons is shown and given the click listener; the other is GONE.
        if (this.useNewSendButton) {
            this.viewHolder.postButton.setOnClickListener(composerClickListener);
            this.viewHolder.postButton.setVisibility(View.VISIBLE);
            this.viewHolder.sendButton.setVisibility(View.GONE);
        } else {
            this.viewHolder.sendButton.setOnClickListener(composerClickListener);
            this.viewHolder.sendButton.setVisibility(View.VISIBLE);
            this.viewHolder.postButton.setVisibility(View.GONE);
        }
        this.viewHolder.calloutView.listener = new ComposerControllerRef(this);
        this.viewHolder.avatarView.setUrl(this.userSession.user.profilePicUrl);
        // When media was set before the view existed, the adapter is built now; otherwise this
        // only refreshes the send button state.
        setupMentionAdapter();
        // Layout changes of the composer view are reported to ComposerLayoutChangeListener for the
        // rest of the view's life.
        view.addOnLayoutChangeListener(this.layoutChangeListener);
    }

    /**
     * Animates the target's paddingBottom through PaddingPropertyDelegatingTarget, and
     * ComposerAnimatorListener receives the target and the final value. Callers pass the current
     * padding as from, so a second animation continues from wherever the first one stopped;
     * showing the banner animates towards its height and hiding it animates back to 0.
     */
    private void animatePaddingBottom(View target, int from, int to) {
        ObjectAnimator animator = ObjectAnimator.ofInt(new PaddingPropertyDelegatingTarget(target), "paddingBottom", new int[]{from, to});
        animator.addListener(new ComposerAnimatorListener(this, target, to));
        animator.start();
    }

    /**
     * Can be called before onViewCreated; media is then only stored, and onViewCreated builds the
     * adapter. In the comments-off branch the views are used directly.
     */
    public final void setMedia(FeedItem media) {
        this.media = media;
        if (this.viewHolder != null) {
            setupMentionAdapter();
        }
        // Comments off: the field gets a centred notice as its hint, cannot be focused, enabled or
        // typed into, and the buttons and avatar are hidden.
        if (media.isCommentingDisabled()) {
            ComposerViews composerViews = this.viewHolder;
            String disabledText = this.context.getResources().getString(R.string.commenting_disabled_hint);
            ComposerAutoCompleteTextView composerAutoCompleteTextView = composerViews.editText;
            composerAutoCompleteTextView.setHint(disabledText);
            GB.HintComments(composerAutoCompleteTextView);
            composerViews.editText.setGravity(Gravity.CENTER_HORIZONTAL);
            composerViews.editText.setFocusable(false);
            composerViews.editText.setEnabled(false);
            composerViews.editText.setKeyListener(null);
            composerViews.sendButton.setVisibility(View.GONE);
            composerViews.postButton.setVisibility(View.GONE);
            composerViews.avatarView.setVisibility(View.GONE);
        } else {
            updateHint();
            if (!this.hasShownDisabledNotice) {
                User user = this.userSession.user;
                // The reminder is for the viewer's own media only, and only when the account is
                // not private and the profile visibility is narrower than EVERYONE.
                if (this.media.getUser().equals(user) && user.privacyStatus != PrivacyStatus.PrivacyStatusPrivate) {
                    String reminderText;
                    if (user.profileVisibility != ProfileVisibility.EVERYONE) {
                        TextView textView = this.viewHolder.reminderText;
                        // Each limited audience maps to its own string: followers, following, or
                        // both.
                        switch (user.profileVisibility) {
                            case FOLLOWER:
                                reminderText = this.context.getResources().getString(R.string.commenting_limited_to_followers);
                                break;
                            case FOLLOWING:
                                reminderText = this.context.getResources().getString(R.string.commenting_limited_to_following);
                                break;
                            case FOLLOWING_AND_FOLLOWER:
                                reminderText = this.context.getResources().getString(R.string.commenting_limited_to_followers_and_following);
                                break;
                            default:
                                reminderText = "";
                                break;
                        }
                        textView.setText(reminderText);
                        this.viewHolder.reminderText.setVisibility(View.VISIBLE);
                        // The reminder is hidden again after 3000 ms by ComposerHideRunnable.
                        this.viewHolder.reminderText.postDelayed(new ComposerHideRunnable(this), 3000);
                    }
                }
                this.hasShownDisabledNotice = true;
            }
        }
    }

    public final void setReplyTarget(Comment comment) {
        // Choosing the current target again does nothing, so the text is not prefilled a second
        // time; comment must not be null.
        if (!comment.equals(this.replyTarget)) {
            this.replyTarget = comment;
            // The banner and the reply hint depend on isReplyAllowed, but the text prefill further
            // down happens whenever the views exist.
            if (this.viewHolder != null && isReplyAllowed()) {
                String notice = this.context.getResources().getString(R.string.replying_to_user_format, comment.user.username);
                if (!AccessExperiments.commentsComposerCalloutEnabled.get().booleanValue()) {
                    this.viewHolder.reminderText.setVisibility(View.GONE);
                    DismissableCallout calloutView = this.viewHolder.calloutView;
                    calloutView.messageView.setText(notice);
                    // Fades in from the current alpha and slides to 0 from the current offset if
                    // the banner is already visible, or from one banner height below if it is not,
                    // so showing it again does not make it jump.
                    AnimationBuilder startY = AnimationBuilder.of(calloutView).reset().alpha(calloutView.getAlpha(), 1.0f)
                            .translateY(calloutView.getVisibility() == View.VISIBLE ? calloutView.getTranslationY() : (float) calloutView.getResources().getDimensionPixelSize(R.dimen.comment_input_row_directmention_banner_height), 0.0f);
                    startY.startVisibility = 0;
                    startY.config.hardwareLayer = true;
                    startY.start();
                    ListView listView = this.fragment.getListView();
                    // The list gets bottom padding equal to the banner height, so its last rows
                    // are not hidden behind the banner.
                    animatePaddingBottom(listView, listView.getPaddingBottom(), this.context.getResources()
                            .getDimensionPixelSize(R.dimen.comment_input_row_directmention_banner_height));
                    updatePopupOffset(true);
                }
                updateHint();
            }
            if (this.viewHolder != null) {
                String username = comment.user.username;
                String prepatedText = String.format(Locale.getDefault(), "@%s ", username);
                // The watcher is detached while setting the text, so the prefill (for a user
                // "someone", the text "@someone ") is not counted as typing by the input tracker.
                this.viewHolder.editText.removeTextChangedListener(this.textWatcher);
                this.viewHolder.editText.setText(prepatedText);
                this.viewHolder.editText.addTextChangedListener(this.textWatcher);
            }
        }
    }

    /**
     * The comment is taken out of local state, then, if the fragment is still attached to an
     * activity, an account challenge built from the server response is shown.
     */
    public final void onCommentAction(Comment comment, ActivityFeedResponse response) {
        deleteComment(this.commentsStore, this.userSession, comment);
        if (this.fragment.getActivity() != null) {
            AccountValidator.showChallenge(this.fragment.getActivity().getSupportFragmentManager(),
                    AccountValidator.createChallengeFragment(this.userSession.userId, response));
        }
    }

    /**
     * Does nothing for a comment without media. The bulk actions take sets, so a one-element set
     * is built; the comment is marked delete-pending before it is marked deleted.
     */
    private static void deleteComment(CommentActionCallback commentsStore, UserSession userSession, Comment comment) {
        FeedItem mediaForComment = comment.media;
        if (mediaForComment != null) {
            Set<Comment> targetSet = new HashSet<>(1);
            targetSet.add(comment);
            CommentBulkActions.markDeletePending(mediaForComment, targetSet, commentsStore, userSession);
            CommentBulkActions.markDeleted(mediaForComment, targetSet, commentsStore);
        }
    }

    /**
     * Posts the text currently in the composer as a comment (or reply) and resets the composer.
     */
    static void submitComment(CommentComposerController controller) {
        // Empty text returns at once, leaving the reply target and banner as they are.
        String text = controller.viewHolder.editText.getText().toString();
        if (!text.isEmpty()) {
            // With no media set nothing is posted, but the composer is still cleared and reset
            // below.
            if (controller.media != null) {
                FeedItem feedItem = controller.media;
                User user = controller.userSession.user;
                // The typing duration is taken, and burstCount is read and then zeroed, so the
                // next comment starts counting again from zero.
                long elapsedTime = controller.textWatcher.takeTypingDuration();
                CommentInputTracker tracker = controller.textWatcher;
                int editCount = tracker.burstCount;
                tracker.burstCount = 0;
                Comment comment = CommentPoster.createComment(text, feedItem, user, elapsedTime, editCount,
                        controller.replyTarget, controller.isReplyAllowed());
                CommentPoster.postComment(controller.media, comment, controller.fragment.getActivity(),
                        controller.fragment.getContext(), controller.analyticsModule,
                        CommentModelBuilder.build(comment, controller.analyticsModule.getModuleName(),
                                NetworkUtil.getConnectionType(controller.context), controller.userSession),
                        controller.commentsDelegate, controller.commentsStore, CommentDisplayMode.MODE_FIRST,
                        controller.userSession, false);
                // The replied-to comment is flagged as having a new reply; when it is itself a
                // reply, its top-level parent is flagged instead, and only if the media's comment
                // cache holds that parent.
                if (controller.replyTarget != null) {
                    // Replies to a reply are attached to the top-level parent comment
                    if (controller.replyTarget.parentCommentId != null) {
                        Comment parent = controller.media.getCommentCache().get(controller.replyTarget.parentCommentId);
                        if (parent != null) {
                            parent.hasNewReply = true;
                        }
                    } else {
                        controller.replyTarget.hasNewReply = true;
                    }
                }
                // The survey prompt is offered only for a top-level comment in which LinkDetector
                // finds at least one link, and at most once per controller.
                if (!controller.hasShownSurveyPrompt && comment.parentCommentId == null
                        && !LinkDetector.detect(comment.text).isEmpty()) {
                    SurveyPrompter.maybeShow(controller.fragment.getActivity(), controller.userSession, "348828055634303");
                    controller.hasShownSurveyPrompt = true;
                }
            }
            // Resetting the reply before updateHint makes the hint go back to the plain-comment
            // text.
            controller.viewHolder.editText.setText("");
            controller.replyTarget = null;
            controller.updateHint();
            controller.hideDirectMentionBanner();
            controller.logComposeEvent();
        }
    }

    final void updatePopupOffset(boolean hasCallout) {
        // Example: with a 48 px callout, the offset is -48 on API 24 and later and +48 before, and
        // the drop-down is 48 px shorter than the list's measured height; with no callout both
        // changes are 0.
        int dismissableCalloutBar = hasCallout ? this.viewHolder.calloutView.getHeight() : 0;
        // The drop-down offset direction differs from API 24 onwards
        this.viewHolder.editText.setDropDownVerticalOffset(Build.VERSION.SDK_INT >= 24 ? -dismissableCalloutBar : dismissableCalloutBar);
        this.viewHolder.editText.setDropDownHeight(this.fragment.getListView().getMeasuredHeight() - dismissableCalloutBar);
        // A drop-down that is already open is shown again so it picks up the new offset and
        // height.
        if (this.viewHolder.editText.isPopupShowing()) {
            this.viewHolder.editText.showDropDown();
        }
    }

    public final void setComposerVisible(boolean visible) {
        // 0 and 8 are View.VISIBLE and View.GONE; GONE removes the bar from layout and not just
        // from sight.
        this.viewHolder.containerView.setVisibility(visible ? 0 : 8);
    }

    public final void scrollToCursor() {
        // Scrolls the input so the end of the text, where focusInput puts the cursor, is visible.
        this.viewHolder.editText.bringPointIntoView(this.viewHolder.editText.length());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The watcher is active only between onStart and onStop, so text changes while the screen
        // is stopped are not tracked.
        this.viewHolder.editText.addTextChangedListener(this.textWatcher);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.viewHolder.editText.removeTextChangedListener(this.textWatcher);
    }

    @Override
    public final void onDestroy() {
        // Any compose session still being timed is logged before the views are released.
        logComposeEvent();
        this.mentionAdapter = null;
        this.viewHolder.editText.setOnEditorActionListener(null);
        ForwardingAnalyticsLogger.getInstance().unregister(this.viewHolder.editText);
        CommentComposerControllerLifecycleUtil.cleanupReferences(this);
    }

    public final int getComposerHeight() {
        // Uses the input's height, not the container's, and 0 while the bar is hidden or GONE.
        return this.viewHolder.containerView.getVisibility() == View.VISIBLE ? this.viewHolder.editText.getHeight() : 0;
    }

    public final void hideDirectMentionBanner() {
        // Does nothing while the callout experiment is on, matching setReplyTarget, which only
        // shows the banner when it is off; otherwise the list padding animates back to 0 and the
        // popup offset is reset.
        if (!AccessExperiments.commentsComposerCalloutEnabled.get().booleanValue()) {
            this.viewHolder.calloutView.dismiss();
            ListView listView = this.fragment.getListView();
            animatePaddingBottom(listView, listView.getPaddingBottom(), 0);
            updatePopupOffset(false);
        }
    }

    public final boolean updateSendButtonState() {
        // The text is trimmed, so "   " counts as empty; media must also be set.
        boolean isValidComment = this.media != null && !TextUtils.isEmpty(this.viewHolder.editText.getText().toString().trim());
        if (isValidComment) {
            if (this.useNewSendButton) {
                this.viewHolder.postButton.setEnabled(true);
            } else {
                this.viewHolder.sendButton.setEnabled(true);
                // mutate keeps the alpha change to this button's drawable; 255 is fully opaque and
                // 77 is about 30 %, and both are applied only when GB.getBool returns false for
                // send_color_comments_check.
                if (!GB.getBool(GB.ctx, "send_color_comments_check")) {
                    this.viewHolder.sendButton.getDrawable().mutate().setAlpha(255);
                }
            }
        } else {
            if (this.useNewSendButton) {
                this.viewHolder.postButton.setEnabled(false);
            } else {
                this.viewHolder.sendButton.setEnabled(false);
                if (!GB.getBool(GB.ctx, "send_color_comments_check")) {
                    this.viewHolder.sendButton.getDrawable().mutate().setAlpha(77);
                }
            }
        }
        // Callers get whether the current text can be posted.
        return isValidComment;
    }

    public final void showCommentsDisabledDialog() {
        // Needs media to be set, since the message names the media owner's username.
        String disabledMessage = this.context.getString(R.string.comments_disabled_message, this.media.getUser().username);
        DialogBuilder builder = new DialogBuilder(this.context).setTitle(R.string.comments_disabled_title)
                .setMessage(disabledMessage);
        ComposerDialogListener composerDialogListener = new ComposerDialogListener(this);
        builder.setPositiveButton(builder.context.getString(R.string.ok), composerDialogListener).create().show();
    }

    public final void updateHint() {
        // Three cases: with several accounts the hint names the current user ("comment as" or
        // "reply as"); with one account, a reply gets the plain reply hint; otherwise defaultHint
        // is restored. Without views nothing changes.
        if (this.viewHolder != null && UserSessionManager.instance.hasMultipleAccounts()) {
            int stringId = isReplying() ? R.string.reply_as_hint : R.string.comment_as_hint;
            ComposerAutoCompleteTextView editText = this.viewHolder.editText;
            String hint = this.context.getResources().getString(stringId, this.userSession.user.username);
            editText.setHint(hint);
            GB.HintComments(editText);
        } else if (this.viewHolder != null && isReplying()) {
            ComposerAutoCompleteTextView editText = this.viewHolder.editText;
            String hint = this.context.getResources().getString(R.string.reply_hint);
            editText.setHint(hint);
            GB.HintComments(editText);
        } else if (this.viewHolder != null) {
            ComposerAutoCompleteTextView editText = this.viewHolder.editText;
            editText.setHint(this.defaultHint);
            GB.HintComments(editText);
        }
    }

    private void setupMentionAdapter() {
        // The adapter is seeded with the caption's author and the authors of the preview comments,
        // so those users are offered first for mentions.
        if (this.media != null && this.mentionAdapter == null) {
            Context context = this.context;
            UserSession session = this.userSession;
            BaseListFragment baseListFragment = this.fragment;
            LoaderHelper from = new LoaderHelper(this.fragment.getContext(), this.fragment.getLoaderManager());
            FeedItem feedItem = this.media;
            ArrayList<User> maybeCommentUsers = new ArrayList<>();
            if (feedItem.hasCaption()) {
                PrefetchUtils.addAuthor(maybeCommentUsers, feedItem.caption);
            }
            for (Comment comment : feedItem.commentInfo.previewComments) {
                PrefetchUtils.addAuthor(maybeCommentUsers, comment);
            }
            this.mentionAdapter = AutocompleteAdapter.create(context, session, baseListFragment, from, maybeCommentUsers);
            this.viewHolder.editText.setAdapter(this.mentionAdapter);
        }
        // Runs on every call, even when the adapter already exists, so the send button follows the
        // current media and text.
        updateSendButtonState();
    }

    private boolean isReplying() {
        // A stored replyTarget counts only while replies are allowed for the media, so it can be
        // ignored without being cleared.
        return isReplyAllowed() && this.replyTarget != null;
    }

    final boolean isReplyAllowed() {
        // Needs media to be set; the gate is told whether the media carries ad info.
        return this.media.commentThreadingEnabled && CommentFeatureGate.isAllowed(this.media.adInfo != null);
    }

    final void logComposeEvent() {
        if (this.composeStartTime != -1 && this.media != null) {
            FeedItem feedItem = this.media;
            FeedEventBuilder feedAnalytics = FeedAnalytics.createEvent("comment_compose",
                    feedItem, this.analyticsModule).forMedia(feedItem);
            // Example: a session started at 10,000 ms and logged at 14,500 ms gives 4.5 seconds.
            feedAnalytics.composeDurationSeconds = ((double) (System.currentTimeMillis() - this.composeStartTime)) / 1000.0d;
            feedAnalytics.commentCount = this.media.getCommentCount();
            FeedAnalytics.logEvent(
                    feedAnalytics,
                    this.media, this.analyticsModule, this.feedPosition);
            // Reset after logging, so onDestroy and the next post do not report the same session
            // twice.
            this.composeStartTime = -1;
        }
    }
}
