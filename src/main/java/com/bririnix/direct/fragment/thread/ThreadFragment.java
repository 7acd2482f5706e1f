package com.bririnix.direct.fragment.thread;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import com.bririnix.direct.messaging.TypingIndicatorManager;
import com.bririnix.video.videocall.intf.VideoCallController;
import com.bririnix.video.videocall.intf.VideoCallEntryPoint;
import com.bririnix.video.videocall.intf.VideoCallSource;
import com.bririnix.direct.share.ui.mediacomposer.ComposerCallbacks;
import com.bririnix.direct.share.ui.mediacomposer.DirectRowMessageComposer;
import com.dalnera.common.ui.widget.keyboard.KeyboardDetector;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.util.media.MediaItemInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.ad.model.UserPresence;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.inbox.ComposerStateEvent;
import com.bririnix.direct.inbox.ThreadLeftEvent;
import com.bririnix.direct.inbox.ThreadMuteChangedEvent;
import com.bririnix.direct.inbox2.ThreadMenuAdapter;
import com.bririnix.direct.messagerow.DirectAutoplayController;
import com.bririnix.direct.messagerow.MessageItemAnimator;
import com.bririnix.direct.messagerow.ThreadAdapter;
import com.bririnix.direct.messagerow.ThreadMessageItem;
import com.bririnix.direct.messaging.ActionListener;
import com.bririnix.direct.messagerow.ItemKey;
import com.bririnix.direct.notifications.DirectNotificationFilter;
import com.bririnix.direct.notifications.DirectNotificationManager;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.player.VideoPlaybackController;
import com.bririnix.direct.send.DirectMessageManager;
import com.bririnix.direct.ui.DirectItemContext;
import com.bririnix.direct.ui.DirectReelPresenter;
import com.bririnix.direct.ui.MediaViewerController;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.notifications.push.PushEvent;
import com.bririnix.ad.model.PresenceEnvelope;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.bririnix.pendingmedia.service.UploadCallback;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.system.DeviceCapabilities;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.videocall.VideoCallInfo;
import com.dalnera.ui.menu.EditableMenuItem;
import com.dalnera.ui.menu.OnValueEnteredListener;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.spinner.SpinnerImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The Direct thread screen: the messages of one conversation in a list, its header (title,
 * presence, the request bar of a pending thread) and a composer. Rows call back through its
 * DirectItemListener; the store's events keep it current while it is resumed.
 */
public class ThreadFragment extends DirectThreadFragment implements ThreadController, OnValueEnteredListener, TextWatcher, UploadCallback, ActionBarConfigurer,
        ComposerCallbacks, SponsoredInfo, DirectNotificationFilter {
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    /** The adapter, as the scroll code names it. */
    public ThreadAdapter messageList;
    public DirectItemListener itemListener;
    public boolean composerActive = true;
    public DirectThreadKey threadKey;
    public ExpandedMedia expandedMedia;
    public String sourceModule;
    public String referrer;
    public final MediaLoadLogger mediaLogger = new MediaLoadLogger();
    public KeyboardDismisser scrollLoader;
    public DirectAutoplayController scrollHelper;
    public DirectMessageManager messageManager;
    public DirectMessageManager actionListener;
    public VideoPlaybackController viewController;
    public DirectReelPresenter reelPresenter;
    /** The full-screen view of a row's photo or video (openMedia). */
    public MediaViewerController mediaViewer;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ThreadLeaveEventFilter leaveEventFilter = new ThreadLeaveEventFilter(this);
    private final ComposerStateEventListener composerListener = new ComposerStateEventListener(this);
    private final ThreadUpdateEventListener muteListener = new ThreadUpdateEventListener(this);
    private final RecipientChangeListener presenceListener = new RecipientChangeListener(this);
    private final ThreadPushListener pushListener = new ThreadPushListener(this);
    private final ThreadMenuController typingController = new ThreadMenuController(this);
    /** Moves the messages with the composer (as DirectRowMessageComposer reads it). */
    public final ThreadComposerListener composerTranslationListener = new ThreadComposerListener(this);
    /** The thread as the message options see it (the same thread). */
    public com.bririnix.direct.model.DirectThread threadSummary;
    /** Settings menu of the thread (shown by the details screen). */
    public SpinnerImageView loadingView;
    public ThreadMenuAdapter menuAdapter;
    public String groupName;
    public EditableMenuItem groupNameItem;
    public boolean isPendingThread;
    public boolean canLeave = true;
    public com.dalnera.service.session.UserSession membersData;
    private EditText composer;
    private View sendButton;
    /** The composer of the thread's messages, made with the view. */
    public DirectRowMessageComposer messageComposer;
    private final KeyboardDetector keyboardDetector = new KeyboardDetector();
    private TextView presenceView;
    private DirectItemContext headerContext;

    @Override
    public String getModuleName() {
        return "direct_thread";
    }

    /** The thread's rows (a shared post or product) are logged as organic media, never as ads. */
    @Override
    public boolean isOrganicEligible() {
        return true;
    }

    @Override
    public boolean isSponsoredEligible() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        this.sourceModule = arguments.getString(ARGUMENT_SOURCE);
        this.referrer = this.sourceModule;
        this.isPendingThread = isPendingRequest(this);
        this.membersData = this.userSession;
        this.messageManager = DirectMessageManager.getInstance(this.userSession);
        this.actionListener = this.messageManager;
        this.itemListener = new DirectItemListener(this);
        this.viewController = new VideoPlaybackController(this, this, this.userSession, this.threadId);
        this.reelPresenter = new DirectReelPresenter(this.userSession, getActivity().getSupportFragmentManager(), this);
        this.mediaViewer = new MediaViewerController(getActivity(), this.userSession, getActivity().getSupportFragmentManager(), this);
        registerLifecycleListener(this.mediaViewer);
        this.adapter = new ThreadAdapter(getContext(), this.itemListener, new ThreadLoadMore(this), this.viewController, this.userSession, true, this.threadId, this);
        this.messageList = this.adapter;
        if (this.thread != null) {
            this.threadKey = this.thread.getThreadKey();
            this.threadSummary = this.thread;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The modal's action bar (configureActionBar) lies over the top of the screen.
        root.setPadding(0, getResources().getDimensionPixelSize(com.gb.atnfas.R.dimen.action_bar_height), 0, 0);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setTextSize(18);
        this.presenceView = new TextView(context);
        header.addView(title);
        header.addView(this.presenceView);
        LinearLayout requestBar = new LinearLayout(context);
        Button approve = new Button(context);
        approve.setText(R.string.direct_accept_message);
        approve.setOnClickListener(new RequestClickListener(this, com.bririnix.direct.model.RequestAction.APPROVE));
        Button decline = new Button(context);
        decline.setText(R.string.delete);
        decline.setOnClickListener(new RequestClickListener(this, com.bririnix.direct.model.RequestAction.DECLINE));
        requestBar.addView(approve);
        requestBar.addView(decline);
        header.addView(requestBar);
        header.setOnClickListener(new ThreadDetailsClickListener(this, this.threadId, this.thread == null ? null : this.thread.getRecipients()));
        root.addView(header);
        this.headerView = header;
        this.headerContext = new DirectItemContext(context, this.userSession, header, this);
        this.headerContext.rootView = requestBar;
        this.headerContext.titleView = title;
        this.headerController = new ThreadHeaderController(this.headerContext, this.isPendingThread);

        // A failed fetch of the thread offers its Retry.
        TextView retry = new TextView(context);
        retry.setText(R.string.tap_to_retry);
        retry.setVisibility(View.GONE);
        retry.setOnClickListener(new ThreadRetryClickListener(this));
        root.addView(retry);
        this.retryView = retry;

        this.recyclerView = new RecyclerView(context);
        // The adapter's first row is the newest message: it lies at the bottom, the load-more row at the top.
        this.layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setItemAnimator(new MessageItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnTouchListener(new ThreadTouchListener(this));
        root.addView(this.recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // The composer (text, gallery, camera, heart, send) takes the stub's place.
        ViewStub composerStub = new ViewStub(context);
        composerStub.setId(R.id.row_message_composer);
        root.addView(composerStub, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.messageComposer = new DirectRowMessageComposer(context, this.userSession, this, root, this, this.keyboardDetector);
        this.messageComposer.setThreadKey(this.threadId);
        this.messageComposer.threadComposerListener = this.composerTranslationListener;
        this.messageComposer.updateSendButton();
        this.composer = this.messageComposer.messageEditText;
        this.sendButton = this.messageComposer.composerView;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.recyclerView == null) {
            return;
        }
        this.scrollLoader = new KeyboardDismisser(view);
        this.scrollHelper = new DirectAutoplayController(this.userSession, this.viewController, this.recyclerView, this.layoutManager, this.adapter);
        this.recyclerView.addOnScrollListener(new ThreadScrollListener(this));
        this.recyclerView.addOnScrollListener(new ThreadLoadMoreScrollListener(this));
        if (this.thread != null) {
            setThread(this, this.thread);
        }
        refreshThreadView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.instance.register(ComposerStateEvent.class, this.composerListener)
                .register(ThreadMuteChangedEvent.class, this.muteListener)
                .register(PresenceEnvelope.class, this.presenceListener)
                .register(PushEvent.class, this.pushListener)
                .register(ThreadLeftEvent.class, this.leaveEventFilter)
                .register(com.bririnix.direct.inbox.ActivityStatusEvent.class, this.typingController);
        DirectNotificationManager.getInstance(this.userSession).addFilter(this);
        this.handler.post(new ThreadResumeRefreshRunnable(this));
        this.keyboardDetector.start(getActivity());
        if (this.messageComposer != null) {
            this.messageComposer.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.instance.unregister(ComposerStateEvent.class, this.composerListener)
                .unregister(ThreadMuteChangedEvent.class, this.muteListener)
                .unregister(PresenceEnvelope.class, this.presenceListener)
                .unregister(PushEvent.class, this.pushListener)
                .unregister(ThreadLeftEvent.class, this.leaveEventFilter)
                .unregister(com.bririnix.direct.inbox.ActivityStatusEvent.class, this.typingController);
        DirectNotificationManager.getInstance(this.userSession).filters.remove(this);
        this.typingController.stop();
        this.keyboardDetector.stop();
        this.viewController.pause();
        clearExpandedMedia(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.recyclerView = null;
        this.composer = null;
        this.messageComposer = null;
        this.headerView = null;
    }

    /**
     * The thread's bar: back (logged with whether the thread is a pending request), where the
     * inbox offers starring, star or unstar, and a video chat. A label change refreshes it
     * (ThreadRemovedListener).
     */
    @Override
    public void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(this.thread != null ? defaultGroupName(this) : "");
        actionBar.setLeftButton(R.drawable.nav_arrow_back, R.string.back, new ThreadBackPressClickListener(this, this.isPendingThread));
        if (this.thread != null && DeviceCapabilities.isSupported(getContext())
                && AccessExperiments.directInboxStarredEnabled.get().booleanValue()) {
            actionBar.addTextButton(this.thread.getLabel() == 1 ? R.string.direct_unstar : R.string.direct_star, new ThreadStarClickListener(this));
        }
        if (this.thread != null && this.thread.getThreadId() != null && !this.isPendingThread) {
            // A video chat with the thread's members: the call going on in the thread is joined, else one starts on the thread.
            actionBar.addTextButton(R.string.direct_video_call, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> userIds = new ArrayList<>();
                    for (PendingRecipient recipient : thread.getRecipients()) {
                        userIds.add(recipient.id);
                    }
                    if (thread.videoCallId != null) {
                        VideoCallController.instance.startCallWithUsers(getContext(), threadId,
                                new VideoCallInfo(thread.videoCallId, thread.videoCallServerInfo), userIds, new VideoCallSource(VideoCallEntryPoint.DIRECT));
                    } else {
                        VideoCallController.instance.startCallInThread(getContext(), threadId, userIds, ThreadFragment.this,
                                new VideoCallSource(VideoCallEntryPoint.DIRECT));
                    }
                }
            });
        }
    }

    /** The thread on screen puts up no notification of its messages. */
    @Override
    public boolean shouldSkip(String threadId) {
        return threadId == null || !threadId.equals(this.threadId);
    }

    /** A message from another member that comes in while the thread shows is seen, here and on the server. */
    @Override
    public void updateItems(ItemKey key, List<ThreadMessageItem> newItems, List<DirectMessage> removedMessages, List<ThreadMessageItem> changedItems) {
        super.updateItems(key, newItems, removedMessages, changedItems);
        if (isResumed() && newItems != null && !newItems.isEmpty() && this.thread != null && this.thread.isUnseenBy(this.userSession.user.pk)) {
            String itemId = this.thread.getLatestItemCursor().itemId;
            this.threadManager.markSeen(this.thread.getThreadKey(), itemId);
            this.messageManager.markItemSeen(this.threadId, itemId, false, new ThreadSendListener(this));
        }
    }

    /** Fetches the newest page of the thread again and marks it read. */
    public void reload() {
        fetchThread(null, true);
    }

    /** The newest message at the last change of the rows: its item id, or its client context while it is sent. */
    private String newestKey;
    /** Set when a change sent the list to the newest row, until the viewer scrolls up. */
    private boolean toNewest;

    @Override
    protected void onItemsChanged() {
        this.threadInfo = this.thread;
        // "Seen" shows under the newest message, when it is the viewer's, once another member has seen it.
        DirectMessage newest = this.adapter.getFirstMessage();
        boolean own = this.thread != null && newest != null && this.userSession.userId.equals(newest.senderId);
        this.adapter.typingState.seenUserIds = own ? this.thread.getSeenUserIds(newest) : null;
        this.adapter.updateHeader();
        // A message that came in (or was sent) brings the still list to it, and the changes after it keep it there until the
        // viewer scrolls up (the rows on screen are not laid out anew yet); any other change, and a message that comes in while
        // the viewer is scrolled up, keeps the rows where they are on screen.
        String key = newest == null ? null : newest.itemId != null ? newest.itemId : newest.clientContext;
        boolean arrived = !TextUtils.equals(key, this.newestKey);
        this.newestKey = key;
        View row = this.recyclerView == null ? null : this.layoutManager.findViewByPosition(this.layoutManager.findFirstVisibleItemPosition());
        if ((arrived || this.toNewest) && this.recyclerView != null && this.adapter.getItemCount() > 0 && !this.isScrolling) {
            this.recyclerView.scrollToPosition(0);
            this.toNewest = true;
        } else if (row != null) {
            // In the reversed list the offset runs from the list's bottom to the row's. Its adapter position counts the rows just
            // added; a row that is replaced has none, and keeps its place.
            int position = this.recyclerView.getChildAdapterPosition(row);
            this.layoutManager.scrollToPositionWithOffset(position != RecyclerView.NO_POSITION ? position : this.layoutManager.getPosition(row), this.recyclerView.getHeight() - row.getBottom());
        }
    }

    @Override
    protected void onThreadChanged() {
        this.threadKey = this.thread.getThreadKey();
        this.threadSummary = this.thread;
        refreshHeader(this);
    }

    /** Opens the camera to answer in this thread (replyTo: the message answered, or null). */
    @Override
    public void openReplyCamera(RectF bounds, DirectMessage replyTo, String moduleName, boolean startWithText, boolean muted) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_THREAD_ID, this.threadId);
        arguments.putParcelable("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_ENTRY_VIEW_BOUNDS", bounds);
        if (replyTo != null) {
            arguments.putString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_MESSAGE_ID", replyTo.itemId);
        }
        arguments.putString(ARGUMENT_SOURCE, moduleName);
        arguments.putBoolean("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_START_WITH_TEXT", startWithText);
        arguments.putString("AuthHelper.USER_ID", this.userSession.userId);
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("direct_thread_open_camera", this).addString("thread_id", this.threadId).addString("source", moduleName));
        new TransparentModalRequest(TransparentModalActivity.class, "direct_quick_camera", arguments, getActivity(), this.userSession.userId).launch(getContext());
    }

    /** Opens the media viewer on a message of this thread. */
    public void openMediaViewer(DirectMessage message, boolean autoPlay, boolean muted, RectF bounds, ActionListener listener) {
        if (message == null || !isResumed()) {
            return;
        }
        if (listener != null) {
            listener.onReset();
        }
        Bundle arguments = DirectManager.instance.getFragmentFactory().createExpiringMediaViewerArguments(message.threadKey, message.itemId, autoPlay, muted, bounds, this.sourceModule, "thread");
        new TransparentModalRequest(TransparentModalActivity.class, "direct_expiring_media_viewer", arguments, getActivity(), this.userSession.userId).launch(getContext());
    }

    /** Expands a visual message; the viewer opens once its media is loaded (MediaLoadCallback). */
    public void loadVisualMessage(DirectMessage message, FeedItem media, boolean autoPlay, boolean muted, RectF bounds, ActionListener listener) {
        this.expandedMedia = new ExpandedMedia(message, listener);
        MediaLoadCallback callback = new MediaLoadCallback(this, message, listener, 0, autoPlay, muted, bounds, media);
        if (media != null && media.getVisualMedia() == null) {
            callback.onFailure();
        } else {
            callback.onSuccess();
        }
    }

    /** A visual message sent again from its options was posted: the thread is fetched again. */
    @Override
    public void onFeedUpdated(FeedItem item) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    reload();
                }
            }
        });
    }

    /** The pending uploads changed: the rows redraw their sending state. */
    @Override
    public void onPendingMediaChanged(List<PendingMedia> mediaList) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    // TextWatcher and OnValueEnteredListener of the group name field (details menu).
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        this.groupName = text.toString();
    }

    /** A new group name was entered: the thread is renamed. */
    @Override
    public void onValueEntered(String value) {
        if (this.thread != null && !TextUtils.isEmpty(value) && !value.equals(this.thread.getThreadTitle())) {
            this.groupName = value;
            this.threadManager.setThreadTitle(this.thread.getThreadKey(), value);
            ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("direct_thread_rename", this).addString("thread_id", this.threadId));
        }
    }

    // ComposerCallbacks: what the composer's controls do in this thread.

    /** The heart: a like goes to the thread. */
    @Override
    public void onDismiss() {
        if (this.thread != null && this.composerActive && !this.isPendingThread) {
            this.messageManager.sendLike(this.thread.getThreadKey(), this);
        }
    }

    /** The stories gallery (where the inline one is not offered) opens as the camera does. */
    @Override
    public void showAt(RectF bounds) {
        openReplyCamera(bounds, null, getModuleName(), false, false);
    }

    /** The camera button: the camera opens to answer in this thread. */
    @Override
    public void showTooltipAt(RectF bounds, String text) {
        openReplyCamera(bounds, null, getModuleName(), false, false);
    }

    /** A video (or photo) picked in the composer's gallery goes to the thread. */
    @Override
    public void sendVisualMessage(DirectVisualMessage media) {
        if (this.thread != null) {
            this.messageManager.sendMessage(this, this.thread.getThreadKey(),
                    this.threadManager.createPendingMessage(this.thread.getThreadKey(), media, DirectItemType.MEDIA, this));
        }
    }

    /** A photo picked in the composer's gallery (saved as a file) goes to the thread. */
    @Override
    public void sendPhoto(MediaItemInfo photo) {
        DirectVisualMessage media = new DirectVisualMessage();
        media.mediaType = com.dalnera.model.mediatype.MediaType.PHOTO;
        media.filePath = photo.path;
        media.aspectRatio = photo.height == 0 ? 1f : (float) photo.width / photo.height;
        sendVisualMessage(media);
    }

    /** Typing: the other members see that the viewer types (1) or stopped (0). */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count, String trimmed) {
        if (this.thread != null && this.thread.getThreadKey().threadId != null) {
            TypingIndicatorManager.getInstance(this.userSession).indicateActivity(this.thread.getThreadKey().threadId, trimmed.isEmpty() ? 0 : 1);
        }
    }

    @Override
    public boolean sendTextMessage(String text) {
        if (text.isEmpty() || this.thread == null || !this.composerActive || this.isPendingThread) {
            return false;
        }
        this.isScrolling = false;
        this.messageManager.sendText(this.thread.getThreadKey(), text, this);
        return true;
    }

    @Override
    public void onCancel() {
    }

    /** The send button: the composer's text goes to the thread, and the field empties. */
    @Override
    public void onSendClicked(RectF bounds, String text) {
        if (sendTextMessage(text.trim())) {
            this.messageComposer.setText("");
        }
    }

    @Override
    public void onKeyboardHidden() {
    }

    @Override
    public boolean isComposing() {
        return this.composer != null && this.composer.getText().toString().trim().length() > 0;
    }

    @Override
    public String getThreadId() {
        return this.threadId;
    }

    @Override
    public boolean isInlineComposer() {
        return true;
    }

    @Override
    public void onMediaComposerShown() {
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
    }

    /** The row of the expanded media is still on screen. */
    public static boolean access$2300(ThreadFragment fragment, ExpandedMedia media) {
        if (fragment.layoutManager == null || media == null || media.message == null) {
            return false;
        }
        ThreadMessageItem item = fragment.adapter.getItemByKey(media.message.itemId != null ? media.message.itemId : media.message.clientContext);
        int index = item == null ? -1 : fragment.adapter.indexOfRow(item);
        return index >= fragment.layoutManager.findFirstVisibleItemPosition() && index <= fragment.layoutManager.findLastVisibleItemPosition() && index >= 0;
    }

    /** The media load ended: the list takes touches again. */
    public static void access$2100(ThreadFragment fragment) {
        if (fragment.recyclerView != null) {
            fragment.recyclerView.setEnabled(true);
        }
    }

    /** The recipients handed to the details screen. */
    public static ArrayList<PendingRecipient> access$2400(ThreadFragment fragment) {
        return fragment.thread == null ? new ArrayList<PendingRecipient>() : new ArrayList<>(fragment.thread.getRecipients());
    }

    /** A seen mark finished: the composer is ready again, and the list keeps to the newest row only where the viewer has it. */
    public static void access$2500(ThreadFragment fragment) {
        if (fragment.sendButton != null) {
            fragment.sendButton.setEnabled(true);
        }
        fragment.onItemsChanged();
    }

    public static void clearExpandedMedia(ThreadFragment fragment) {
        fragment.expandedMedia = null;
    }

    public static void setComposerActive(ThreadFragment fragment, boolean active) {
        fragment.composerActive = active;
        refreshThreadView(fragment);
    }

    /** The composer shows only while the viewer may write in the thread. */
    public static void refreshThreadView(ThreadFragment fragment) {
        if (fragment.composer != null) {
            boolean enabled = fragment.composerActive && !fragment.isPendingThread;
            fragment.composer.setEnabled(enabled);
            fragment.sendButton.setEnabled(enabled);
        }
    }

    public static void refreshHeader(ThreadFragment fragment) {
        // The details' menu is built anew (a block, a mute or a leave changes its rows), which then updates the header.
        if (fragment.menuAdapter != null && fragment.loadingView != null && fragment.thread != null) {
            new ThreadMenuLoader(fragment, true).onThreadLoaded(fragment.thread);
        } else {
            notifyMenuUpdated(fragment);
        }
    }

    public static void notifyMenuUpdated(ThreadFragment fragment) {
        if (fragment.headerController != null && fragment.thread != null) {
            fragment.headerController.bind(fragment.thread);
        }
        Activity activity = fragment.getActivity();
        if (activity instanceof ActionBarActivity) {
            fragment.handler.post(new ActionBarUpdater(fragment));
        }
    }

    /** Scrolling back through older messages hides the keyboard. */
    public static void onScrolledUp(ThreadFragment fragment) {
        fragment.isScrolling = true;
        fragment.toNewest = false;
        if (fragment.getView() != null) {
            DisplayUtil.hideKeyboard(fragment.getView());
        }
    }

    /** Reaching the newest row again lets new messages scroll the list. */
    public static void onListScrolled(ThreadFragment fragment) {
        if (fragment.layoutManager != null && fragment.layoutManager.findFirstVisibleItemPosition() <= 0) {
            fragment.isScrolling = false;
        }
    }

    public static boolean hasSingleRecipient(ThreadFragment fragment) {
        return fragment.thread != null && fragment.thread.getRecipients().size() == 1;
    }

    /** Shows whether the one other person of the thread is active now. */
    public static void updatePresence(ThreadFragment fragment, String userId, UserPresence presence) {
        if (fragment.presenceView != null) {
            fragment.presenceView.setText(presence != null && presence.isActive ? fragment.getString(R.string.direct_digest_is_active_now) : "");
        }
    }

    /** Shows what a member is doing now (typing), or nothing for an empty text. */
    static void showActivity(ThreadFragment fragment, CharSequence text) {
        if (fragment.presenceView != null) {
            fragment.presenceView.setText(text);
        }
    }

    /** The group name of an unnamed thread: its members' usernames. */
    public static String defaultGroupName(ThreadFragment fragment) {
        if (fragment.thread.getThreadTitle() != null) {
            return fragment.thread.getThreadTitle();
        }
        StringBuilder name = new StringBuilder();
        for (PendingRecipient recipient : fragment.thread.getRecipients()) {
            if (name.length() > 0) {
                name.append(", ");
            }
            name.append(recipient.username);
        }
        return name.toString();
    }

    /** The visual message whose viewer is opening, with the row's action listener. */
    public static final class ExpandedMedia {
        public final DirectMessage message;
        public final ActionListener listener;

        ExpandedMedia(DirectMessage message, ActionListener listener) {
            this.message = message;
            this.listener = listener;
        }
    }

    /** Logs the outcome of loading a visual message's media. */
    public final class MediaLoadLogger {
        public void logMediaLoad(DirectThreadKey key, String itemId, String sourceModule, boolean success) {
            ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("direct_expiring_media_load", ThreadFragment.this)
                    .addString("thread_id", key.threadId).addString("item_id", itemId)
                    .addString("source", sourceModule).addBoolean("success", success));
        }
    }

    /** Hides the keyboard when the list is scrolled (the scroll-to-dismiss experiment). */
    public static final class KeyboardDismisser {
        private final View view;

        KeyboardDismisser(View view) {
            this.view = view;
        }

        public void trigger() {
            DisplayUtil.hideKeyboard(this.view);
        }
    }

    /** The load-more row of the list: fetches the page older than the cursor. */
    static final class ThreadLoadMore implements LoadMoreController {
        private final ThreadFragment fragment;

        ThreadLoadMore(ThreadFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean isLoading() {
            return this.fragment.loading;
        }

        @Override
        public void loadMore() {
            this.fragment.fetchThread(this.fragment.cursor, false);
        }

        @Override
        public boolean hasMoreItems() {
            return this.fragment.hasMoreMessages;
        }
    }

    /** Approve or decline of a message request. */
    static final class RequestClickListener implements View.OnClickListener {
        private final ThreadFragment fragment;
        private final com.bririnix.direct.model.RequestAction action;

        RequestClickListener(ThreadFragment fragment, com.bririnix.direct.model.RequestAction action) {
            this.fragment = fragment;
            this.action = action;
        }

        @Override
        public void onClick(View view) {
            ThreadFragment f = this.fragment;
            if (f.thread == null) {
                return;
            }
            com.dalnera.common.network.api.ApiRequest request = new com.dalnera.common.network.api.ApiRequest<>(f.userSession);
            request.method = com.dalnera.common.network.http.HttpMethod.POST;
            request = request.setPath(this.action == com.bririnix.direct.model.RequestAction.APPROVE ? "direct_v2/threads/%s/approve/" : "direct_v2/threads/%s/decline/", new Object[]{f.thread.getThreadKey().threadId});
            request.responseHandler = new com.dalnera.common.network.http.JsonResponseHandler<>(com.dalnera.api.request.JsonResponseParser.class);
            request = request.build();
            request.callback = new PendingRequestCallback(f, f.thread.getThreadKey(), this.action, f.getContext().getApplicationContext());
            f.schedule(request);
        }
    }
}
