/*
 * Runs the action for a tapped entry in a message's options dialog. The label at the tapped index
 * is compared with localized strings to choose unsend, save, report, copy text or unlike. Any
 * label that matches none of them goes to moreOptionsListener, if one was given. Because dispatch
 * is by string equality, options must hold exactly the strings that context.getString returns
 * here, as MessageOptionsHelper.buildOptions adds them. Most actions reach the thread screen
 * through fragment.owner, using its session, context and threadSummary.
 */
package com.bririnix.direct.messagerow;

import com.dalnera.api.url.ApiUrls;
import android.content.Context;
import android.content.DialogInterface;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.ConfirmDialogListener;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.fragment.thread.DismissDialogListener;
import com.bririnix.direct.fragment.thread.MediaSaveCallback;
import com.bririnix.direct.fragment.thread.ShareItemCallback;
import com.bririnix.direct.fragment.thread.ThreadFragment;
import com.bririnix.direct.message.status.MessagePolicyFactory;
import com.bririnix.direct.messaging.DirectItemDeleter;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.simplewebview.SimpleWebViewActivity;
import com.bririnix.simplewebview.SimpleWebViewConfig;
import com.bririnix.simplewebview.SimpleWebViewConfigBuilder;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.task.LoadTask;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.StringUtils;
import com.dalnera.common.util.clipboard.ClipboardUtil;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.util.media.MediaFileHelper;
import com.dalnera.util.media.FileFetcher;
import com.dalnera.util.media.MediaSource;
import com.dalnera.util.report.ReportSheet;
import com.dalnera.util.report.ReportType;

import java.util.List;

final class MessageOptionClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final DirectItemListener fragment;
    /**
     * The same list whose labels were shown in the dialog, so the dialog's index maps straight
     * back to a label.
     */
    final List options;
    final ThreadMessageItem owner;
    /**
     * May be null; it handles labels this class does not recognise, such as the visual-message
     * options.
     */
    final DialogInterface.OnClickListener moreOptionsListener;
    final UserSession session;

    MessageOptionClickListener(ThreadMessageItem threadMessageItem, List options, Context context, DirectItemListener fragment, UserSession session, DialogInterface.OnClickListener onClickListener) {
        this.owner = threadMessageItem;
        this.options = options;
        this.context = context;
        this.fragment = fragment;
        this.session = session;
        this.moreOptionsListener = onClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DirectMessage message = this.owner.message;
        String option = (String) this.options.get(which);
        if (option.equals(this.context.getString(R.string.direct_unsend_message))) {
            DirectItemListener directItemListener = this.fragment;
            // Unsending needs the thread key from threadSummary; without it the error is logged
            // and nothing else happens.
            if (directItemListener.owner.threadSummary == null) {
                String details = String.format("mThreadSummary is null for message id: %s", message.id);
                ErrorLogger.getInstance().reportError("Unable to unsend message", details, false, 1000);
            } else if (message.deliveryState.isLocalOnly) {
                directItemListener.owner.actionListener.onUnsend(directItemListener.owner, directItemListener.owner.threadSummary.getThreadKey(), message);
            } else if (AnalyticsPrefs.getInstance(directItemListener.owner.session).prefs.getBoolean("seen_direct_unseen_message_dialog", false)) {
                DirectItemDeleter.deleteMessage(directItemListener.owner.session, directItemListener.owner.getContext(), directItemListener.owner.threadSummary.getThreadKey(), message);
            } else {
                // First unsend: ConfirmDialogListener performs the unsend on confirm and
                // DismissDialogListener handles cancel.
                ThreadFragment threadFragment = directItemListener.owner;
                DialogBuilder dialogBuilder = new DialogBuilder(threadFragment.getContext());
                dialogBuilder = dialogBuilder.setTitle(R.string.direct_unsend_message_dialog_title);
                dialogBuilder = dialogBuilder.setMessage(dialogBuilder.context.getText(R.string.direct_unsend_message_dialog_message));
                dialogBuilder = dialogBuilder.setPositiveButton(dialogBuilder.context.getString(R.string.direct_unsend), new ConfirmDialogListener(threadFragment, message));
                dialogBuilder = dialogBuilder.setNegativeButton(dialogBuilder.context.getString(R.string.cancel), new DismissDialogListener(threadFragment));
                dialogBuilder.dialog.setCancelable(true);
                dialogBuilder.dialog.setCanceledOnTouchOutside(true);
                dialogBuilder.create().show();
                // The flag is written as soon as the dialog is shown, whichever button is then
                // pressed, so the dialog appears at most once. apply writes it asynchronously.
                AnalyticsPrefs.getInstance(threadFragment.session).prefs.edit().putBoolean("seen_direct_unseen_message_dialog", true).apply();
            }
        } else if (option.equals(this.context.getString(R.string.direct_save))) {
            ThreadFragment threadFragment = this.fragment.owner;
            Context context = threadFragment.getContext();
            DirectVisualMessage directVisualMessage = message.visualMessage;
            LoadTask loadTask;
            // Visual messages are fetched from their local pending file or their URL; other
            // messages go through MediaFileHelper.getMediaFile.
            if (directVisualMessage != null) {
                boolean isVideo = directVisualMessage.mediaType == MediaType.VIDEO;
                PendingMedia pendingMedia = directVisualMessage.pendingMedia;
                MediaSource mediaSource = null;
                if (pendingMedia != null) {
                    mediaSource = MediaFileHelper.buildSource(pendingMedia);
                }
                // Fall back to the remote media when no local file is available
                if (mediaSource == null || mediaSource.uri == null) {
                    // Example: a VIDEO media type picks videoUrl; any other media type picks
                    // imageUrl.
                    mediaSource = new MediaSource(isVideo, true, isVideo ? directVisualMessage.videoUrl : directVisualMessage.imageUrl);
                }
                loadTask = new LoadTask<>(new FileFetcher(mediaSource, context, true));
            } else {
                // A MEDIA message saves message.media; every other type saves expiringMedia.
                loadTask = MediaFileHelper.getMediaFile(context, message.type == DirectItemType.MEDIA ? message.media : message.expiringMedia, true);
            }
            // The callback is attached before scheduling so the loaded file reaches
            // MediaSaveCallback; loading runs on the default background executor.
            loadTask.callback = new MediaSaveCallback(threadFragment, context, message);
            TaskScheduler.schedule(loadTask, BackgroundExecutors.getDefault());
        } else if (option.equals(this.context.getString(R.string.direct_report_message))) {
            DirectItemListener itemListener = this.fragment;
            // Non-expiring messages are reported in a web view; expiring media uses the native
            // ReportSheet instead.
            if (message.type != DirectItemType.EXPIRING_MEDIA) {
                if (itemListener.owner.threadSummary != null) {
                    Context context = itemListener.owner.getContext();
                    String userId = itemListener.owner.session.userId;
                    // Example: thread id t1 and message id m2 give the path
                    // /direct_v2/threads/t1/items/m2/flag/, which ApiUrls.buildUrl turns into the
                    // full URL.
                    String url = ApiUrls.buildUrl(StringUtils.format("/direct_v2/threads/%s/items/%s/flag/",
                            new Object[]{itemListener.owner.threadSummary.getThreadKey().threadId, message.id}));
                    SimpleWebViewConfigBuilder configBuilder = new SimpleWebViewConfigBuilder(url);
                    configBuilder.title = context.getString(R.string.report_inappropriate);
                    SimpleWebViewActivity.start(context, userId, new SimpleWebViewConfig(configBuilder));
                } else {
                    String details = String.format("mThreadSummary is null for message id: %s", message.id);
                    ErrorLogger.getInstance().reportError("Unable to report message", details, false, 1000);
                }
            } else {
                FeedItem feedItem = message.expiringMedia;
                new ReportSheet(itemListener.owner.getActivity(), itemListener.owner, feedItem, feedItem.user, itemListener.owner.session, new ShareItemCallback(itemListener, message), null, ReportType.DEFAULT).show();
            }
        } else if (option.equals(this.context.getString(R.string.direct_copy_message_text))) {
            // Copies the same status text that buildOptions checked was non-empty before offering
            // this option.
            String statusText = MessagePolicyFactory.instance.forType(message.type).getStatusText(this.owner.itemKey.isGroup, this.session.user, message, this.context.getResources());
            ClipboardUtil.copyText(this.context, statusText);
        } else if (option.equals(this.context.getString(R.string.unlike))) {
            this.fragment.unlike(message);
        } else if (this.moreOptionsListener != null) {
            this.moreOptionsListener.onClick(dialog, which);
        }
    }
}
