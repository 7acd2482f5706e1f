/*
 * Shows a photo or video message as a masked thumbnail. When the content is a DirectVisualMessage,
 * the holder tracks its PendingMedia: it draws the local image file with an overlay and upload
 * progress and subscribes through PendingMediaListener. It unsubscribes on rebind and on recycle,
 * so only the bound media can update it. Other messages load the remote image of message.media
 * with a loading progress bar. Taps log a play action and open the media viewer, and long presses
 * show message options.
 */
package com.bririnix.direct.messagerow;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.messaging.ActionListener;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.feed.widget.IgProgressImageViewProgressBar;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaObserver;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.user.account.User;

import java.io.File;

public final class VisualMessageViewHolder extends DirectMessageViewHolder implements ActionListener
{
    /**
     * These initializers run after the super constructor, so the views are looked up inside the
     * messageContent the base class set.
     */
    public final View container = this.messageContent;
    private final IgProgressImageView image = (IgProgressImageView) container.findViewById(R.id.image);
    private final View pendingOverlay = container.findViewById(R.id.pending_overlay);
    private final IgProgressImageViewProgressBar uploadProgress = (IgProgressImageViewProgressBar) container.findViewById(R.id.upload_progress_indicator);
    private final UserSession session;
    private final AnalyticsSession analytics;
    /**
     * One observer per holder, registered on at most one PendingMedia at a time.
     */
    private final PendingMediaObserver mediaListener;
    /**
     * The media whose updates this holder currently accepts; null while remote media is shown.
     */
    private PendingMedia currentMedia;
    
    public VisualMessageViewHolder(final View view, final DirectItemListener directItemListener, final UserSession session, final AnalyticsSession analytics) {
        super(view, directItemListener, session);
        this.session = session;
        this.analytics = analytics;
        this.mediaListener = new PendingMediaListener(this);
    }
    
    /**
     * Unsubscribes from the previous media and forgets it, so updateProgress ignores late
     * callbacks from media that is no longer bound.
     */
    private void releaseMedia() {
        if (this.currentMedia != null) {
            this.currentMedia.removeListener(this.mediaListener);
            this.currentMedia = null;
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.message_direct_visual_permanent_media;
    }
    
    @Override
    protected final void bind(final ListItem listItem) {
        final ThreadMessageItem threadMessageItem = (ThreadMessageItem)listItem;
        AccessExperiments.directKeepInChatEphemeralEnabled.get();
        this.bindAvatar(threadMessageItem);
        final Context context = this.image.getContext();
        final DirectMessage message = threadMessageItem.message;
        if (message.content instanceof DirectVisualMessage) {
            // Releasing first means a rebind never leaves the old media's listener attached. The
            // current state is painted before subscribing, and pendingMedia must be non-null
            // because both calls dereference it.
            this.releaseMedia();
            this.currentMedia = ((DirectVisualMessage)message.content).pendingMedia;
            updateProgress(this, this.currentMedia);
            this.currentMedia.addListener(this.mediaListener);
        }
        else {
            // Remote media needs message.media to be non-null. The upload overlay and bar are
            // hidden because a reused holder may have shown them.
            this.releaseMedia();
            this.pendingOverlay.setVisibility(View.GONE);
            this.uploadProgress.setVisibility(View.GONE);
            final FeedItem feedItem = message.media;
            this.image.setUrl(feedItem.getImage(context).url);
            this.image.setProgressBarDrawable(ContextCompat.getDrawable(this.container.getContext(), R.drawable.visual_message_upload_progress));
            this.image.setEnableProgressBar(true);
        }
        final User user = this.session.user;
        int drawable;
        // Own messages get the my-message mask, unseen incoming ones a theme-defined mask, and
        // seen incoming ones the plain message mask.
        if (IdComparator.equal(user.pk, message.senderId)) {
            drawable = R.drawable.unified_inbox_my_message_mask;
        }
        else if (message.isUnseenBy(user)) {
            drawable = ThemeUtils.getResourceId(this.itemView.getContext(), R.attr.directVisualMessageThumbnailMask);
        }
        else {
            drawable = R.drawable.unified_inbox_message_mask;
        }
        this.image.setForeground(ContextCompat.getDrawable(context, drawable));
    }
    
    /**
     * Ignores any media other than the bound one, compared by identity. A missing path, or one
     * that gives an empty URI string, clears the image. The image's own progress bar is turned off
     * while the overlay indicator shows upload progress.
     */
    public static void updateProgress(final VisualMessageViewHolder visualMessageViewHolder, final PendingMedia pendingMedia) {
        if (visualMessageViewHolder.currentMedia == pendingMedia) {
            if (pendingMedia.imageFilePath != null) {
                final String string = Uri.fromFile(new File(pendingMedia.imageFilePath)).toString();
                if (!TextUtils.isEmpty((CharSequence)string)) {
                    visualMessageViewHolder.image.setUrl(string);
                }
                else {
                    visualMessageViewHolder.image.clearImage();
                }
            }
            else {
                visualMessageViewHolder.image.clearImage();
            }
            visualMessageViewHolder.image.setEnableProgressBar(false);
            visualMessageViewHolder.pendingOverlay.setVisibility(View.VISIBLE);
            visualMessageViewHolder.uploadProgress.setVisibility(View.VISIBLE);
            visualMessageViewHolder.uploadProgress.setProgress(pendingMedia.getProgress());
        }
    }
    
    @Override
    public final void recycle() {
        // Releasing before super.recycle drops the subscription while currentMedia is still set.
        this.releaseMedia();
        super.recycle();
    }
    
    @Override
    public final void onReset() {
    }
    
    @Override
    public final void onFired() {
    }
    
    @Override
    public final void onDelayedFire() {
    }
    
    /**
     * Always reports the click as handled. Only when the message is not expired and has media does
     * it log a "play" action, typed "photo" for PHOTO and "video" for any other media type, and
     * open the viewer from the bounds of messageContent.
     */
    @Override
    public final boolean onItemClicked(final ThreadMessageItem threadMessageItem) {
        final DirectMessage message = threadMessageItem.message;
        final FeedItem feedItem = message.media;
        final boolean dismissIfExpired = MessageOptionsHelper.dismissIfExpired(threadMessageItem, this.fragment);
        if (!dismissIfExpired && feedItem != null) {
            DirectAnalytics.logVisualMessageAction(this.analytics, this.getSenderId(), message.senderId, (message.getMediaType() == MediaType.PHOTO) ? "photo" : "video", message.mediaId, "play");
            this.fragment.openVisualMessage(message, feedItem, false, true, DisplayUtil.getViewBounds(this.messageContent), (ActionListener)this);
        }
        return true;
    }
    
    @Override
    public final void onItemLongPressed(final ThreadMessageItem threadMessageItem) {
        // Anchors the options to messageContent and passes this holder as the action listener.
        MessageOptionsHelper.showOptions(this.itemView.getContext(), threadMessageItem, this.session, this.fragment, this.messageContent, (ActionListener)this);
    }
}
