/*
 * Keeps the status area of a direct-message row (timestamp, send-state text and icons) in step
 * with the message bound to that row. One holder is cached on the row's ViewGroup as a tag,
 * created on the first bind and reused afterwards. bind derives a numeric send state from the
 * message's delivery state and any attached image request. With the sidebar experiment on, it
 * hands off to a MessageAnimator; otherwise it redraws the status text directly. updateStatusView
 * picks the text, colour and drawables, computes a horizontal shift and passes it to the callback
 * through applyOffset. updateOffset and unbind do nothing for a view that was never bound.
 */
package com.bririnix.direct.messagerow;

import com.dalnera.settings.prefs.AppPreferences;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.model.ActionCount;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.messaging.TimestampFormatter;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.util.ViewUtil;
import com.dalnera.config.Experiments;
import com.dalnera.model.direct.DirectItemType;

public class MessageMetadataHolder {
    /**
     * Tag passed to ErrorLogger when a message state cannot be mapped cleanly.
     */
    private static final String TAG = MessageMetadataHolder.class.getName();
    private MessageCallback callback;
    public DirectItemListener listener;
    public ThreadMessageItem messageItem;
    /**
     * One of the codes listed above getSendState, recomputed on every bind.
     */
    int sendState;
    /**
     * Captured once at construction; the action-icon shift in updateStatusView asks ViewUtil.isRtl
     * again instead of reading this field.
     */
    public boolean rtl;
    boolean expanded;
    /**
     * Read from the experiment once and fixed for the holder's life; it decides whether an
     * animator exists and which branch updateStatusView takes.
     */
    boolean showSidebar;
    private LazyView<View> sendingIndicatorStub;
    LazyView<ImageView> actionIconStub;
    private LazyView<ImageView> uploadFailedStub;
    final TextView messageStatus;
    private MessageAnimator animator;
    /**
     * Pixel shift computed by updateStatusView; the callback receives it scaled by (1 - animator
     * progress).
     */
    float translation;
    /**
     * Zero except in the sending state, where it is ±27 degrees; bind copies it into the animator
     * as the end rotation.
     */
    float rotation;

    private MessageMetadataHolder(ViewGroup view) {
        Context context = view.getContext();
        this.messageStatus = (TextView) view.findViewById(R.id.message_status);
        this.actionIconStub = new LazyView<>((ViewStub) view.findViewById(R.id.action_icon));
        this.sendingIndicatorStub = new LazyView<>((ViewStub) view.findViewById(R.id.sending_indicator_stub));
        this.uploadFailedStub = new LazyView<>((ViewStub) view.findViewById(R.id.upload_failed_icon_stub));
        this.showSidebar = Experiments.directSendStateSidebar.get().booleanValue();
        this.rtl = ViewUtil.isRtl(context);
        Resources res = view.getResources();
        // The status view is narrower when only a timestamp is shown, without the sidebar.
        int messageStatusWidth = res.getDimensionPixelSize(this.showSidebar ? R.dimen.direct_row_message_sidebar_width : R.dimen.direct_row_message_sidebar_witdh_timestamp_only);
        ViewGroup.LayoutParams params = this.messageStatus.getLayoutParams();
        params.width = messageStatusWidth;
        this.messageStatus.setLayoutParams(params);
        // Starts pushed out by its own width, so a 100 px width gives +100 in LTR and -100 in RTL.
        this.messageStatus.setTranslationX(this.rtl ? (float) (-messageStatusWidth) : (float) messageStatusWidth);
        // The listeners are set before anything can inflate the stubs, so they also run on the
        // first inflation.
        this.sendingIndicatorStub.inflateListener = new SendingIndicatorListener(this);
        this.uploadFailedStub.inflateListener = new UploadFailedListener(this);
        // With no animator, updateOffset does nothing and bind always redraws the status view
        // directly.
        if (this.showSidebar) {
            this.animator = new MessageAnimator(this);
        }
    }

    /**
     * Does nothing once unbind has cleared the callback, or before the first bind.
     */
    final void applyOffset(float offset) {
        if (this.callback != null) {
            this.callback.applyOffset(offset);
        }
    }

    /**
     * The animator's pending work is stopped only when it holds a request. The item's imageRequest
     * is then set to null, so getSendState no longer sees that item as still sending.
     */
    public static void unbind(ViewGroup view) {
        MessageMetadataHolder holder = (MessageMetadataHolder) view.getTag(R.id.message_metadata_view_holder);
        if (holder != null) {
            if (holder.animator != null) {
                MessageAnimator animator = holder.animator;
                if (animator.scrollEvent != null) {
                    animator.scrollEvent.m.clear();
                    // Cleared so a later unbind does not repeat the teardown and the next bind
                    // starts with no request attached.
                    animator.scrollEvent = null;
                    com.facebook.tools.dextr.runtime.a.e.a(animator.handler, animator.frameCallback);
                }
            }
            holder.messageItem.imageRequest = null;
            holder.messageItem = null;
            holder.listener = null;
            holder.callback = null;
        }
    }

    public static void updateOffset(ViewGroup view, float offset) {
        MessageMetadataHolder holder = (MessageMetadataHolder) view.getTag(R.id.message_metadata_view_holder);
        if (holder != null && holder.animator != null) {
            MessageAnimator animator = holder.animator;
            // The offset is stored even when it is not applied now, so the next bind can replay it
            // through animate(animator.offset).
            animator.offset = offset;
            // Animates immediately only while an action icon is shown and no animation is already
            // running.
            if (animator.holder.hasActionIcon() && !animator.isRunning()) {
                animator.animate(offset);
            }
        }
    }

    public static void bind(ViewGroup view, ThreadMessageItem thread, DirectItemListener listener, boolean expanded, MessageCallback callback) {
        MessageMetadataHolder holder = (MessageMetadataHolder) view.getTag(R.id.message_metadata_view_holder);
        if (holder == null) {
            holder = new MessageMetadataHolder(view);
            view.setTag(R.id.message_metadata_view_holder, holder);
        }
        // These fields must be set before updateStatusView runs, because it reads messageItem,
        // expanded and callback.
        holder.listener = listener;
        holder.messageItem = thread;
        holder.callback = callback;
        holder.expanded = expanded;
        holder.sendState = getSendState(thread, expanded);
        // The indicator shows only for state 2 and only when the "direct_sending_indicator"
        // preference is true; it defaults to false.
        if (holder.sendState == 2 && AppPreferences.getInstance().prefs.getBoolean("direct_sending_indicator", false)) {
            holder.sendingIndicatorStub.setVisibility(View.VISIBLE);
        } else {
            holder.sendingIndicatorStub.setVisibility(View.GONE);
        }
        if (holder.animator != null) {
            // While an animation runs, the status view is not redrawn here, so rotation keeps the
            // value from the last redraw.
            if (!holder.animator.isRunning()) {
                holder.updateStatusView();
            }
            MessageAnimator animator = holder.animator;
            com.facebook.l.e scrollEvent = thread.imageRequest;
            animator.startTranslation = 0.0f;
            animator.startRotation = 0.0f;
            Context context = animator.holder.messageStatus.getContext();
            Resources res = context.getResources();
            int iconSize = res.getDimensionPixelSize(R.dimen.direct_row_message_send_state_icon_size);
            int gap = res.getDimensionPixelSize(R.dimen.direct_row_message_send_state_icon_text_gap);
            int pad = res.getDimensionPixelSize(R.dimen.direct_row_message_common_padding);
            // The animator slides by padding + icon + gap, for example 8 + 16 + 4 = 28 px in LTR
            // and -28 in RTL.
            animator.endTranslation = ((float) (ViewUtil.isRtl(context) ? -1 : 1)) * ((float) (pad + (iconSize + gap)));
            animator.translationDelta = animator.endTranslation - animator.startTranslation;
            animator.rotated = animator.holder.rotation != 0.0f;
            animator.endRotation = animator.holder.rotation;
            animator.scrollEvent = scrollEvent;
            animator.animate(animator.offset);
            if (animator.scrollEvent != null) {
                animator.scrollEvent.b(animator.translateListener);
                animator.scrollEvent.a(animator.translateListener);
                com.facebook.tools.dextr.runtime.a.e.b(animator.handler, animator.frameCallback, 100L, -1987283484);
            }
            // The animator path returns here, so it never reaches the unconditional redraw below.
            return;
        }
        holder.updateStatusView();
    }

    // 0 received, 1 sent, 2 sending, 3 opened, 4 replayed, 5 screenshot, 6 failed
    static int getSendState(ThreadMessageItem item, boolean expanded) {
        DirectMessage message = item.message;
        // Unset, ready and uploading all count as sending (2); the two non-upload states count as
        // failed (6).
        switch (message.deliveryState) {
            case UNSET:
            case READY_TO_UPLOAD:
            case UPLOADING:
                return 2;
            case WILL_NOT_UPLOAD:
            case UPLOAD_FAILED:
                return 6;
            case UPLOADED:
                com.facebook.l.e scrollEvent = item.imageRequest;
                // An uploaded message whose attached image request has a value below 1.0 is still
                // shown as sending.
                if (scrollEvent != null && scrollEvent.d.a < 1.0d) {
                    return 2;
                }
                // A collapsed row always gets 0, whatever the receipts say. Expanded, a plain item
                // gives 1, and expiring media whose action count has type RAVEN_OPENED gives 3.
                if (!expanded) {
                    return 0;
                }
                if (DirectItemType.EXPIRING_MEDIA.equals(message.itemType)) {
                    ActionCount actionCount = message.getActionCount();
                    if (actionCount == null || actionCount.count <= 0) {
                        // A missing or zero count is reported rather than thrown, and the state
                        // falls through to 1.
                        ErrorLogger.getInstance().report(TAG, "actionLogs null or empty", false, 1000);
                    } else {
                        switch (actionCount.type) {
                            case RAVEN_OPENED:
                                return 3;
                            case RAVEN_REPLAYED:
                                return 4;
                            case RAVEN_SCREENSHOT:
                                return 5;
                            default:
                                break;
                        }
                    }
                }
                return 1;
            default:
                // An unknown delivery state is reported and treated as failed.
                ErrorLogger.report(TAG, "Invalid message lifecycle state");
                return 6;
        }
    }

    /**
     * True only in the sidebar mode and only for the three states that set an action icon in
     * updateStatusView. updateOffset and the shift calculation both depend on it.
     */
    public final boolean hasActionIcon() {
        if (!this.showSidebar) {
            return false;
        }
        switch (this.sendState) {
            case 2:
            case 5:
            case 6:
                return true;
            default:
                return false;
        }
    }

    /**
     * Requires a bound messageItem. The sidebar mode builds text, tint, status drawable and action
     * icon from sendState; the other mode shows only the timestamp and a failure icon.
     */
    final void updateStatusView() {
        float f = 0.0f;
        int shift = 0;
        if (this.showSidebar) {
            getSendState(this.messageItem, this.expanded);
            Context context = this.messageStatus.getContext();
            // Reset on each redraw so that only the sending state leaves the icon tilted.
            this.rotation = 0.0f;
            String statusText = "";
            Drawable statusDrawable = null;
            Drawable actionIconDrawable = null;
            RetryClickListener actionIconClickListener = null;
            int textColor = ContextCompat.getColor(context, R.color.grey_5);
            String timestamp = TimestampFormatter.formatTime(this.messageItem.message.timestamp);
            switch (this.sendState) {
                case 0:
                    statusText = timestamp;
                    statusDrawable = ViewUtil.getDrawable(context, R.drawable.direct_visual_message_received);
                    break;
                case 1:
                    statusText = timestamp;
                    statusDrawable = ViewUtil.getDrawable(context, R.drawable.direct_visual_message_sent);
                    break;
                case 2:
                    statusText = context.getString(R.string.direct_visual_media_sending);
                    statusDrawable = ContextCompat.getDrawable(context, com.gb.atnfas.R.drawable.direct_message_status_dot);
                    actionIconDrawable = ViewUtil.getDrawable(context, R.drawable.direct_visual_message_sending);
                    // The tilt direction flips for RTL.
                    this.rotation = this.rtl ? 27.0f : -27.0f;
                    break;
                case 3:
                    statusDrawable = ContextCompat.getDrawable(context, R.drawable.direct_visual_message_opened);
                    // Group chats with an action count show the count, as in "opened by" with 3;
                    // otherwise a generic opened label is used.
                    statusText = (this.messageItem.itemKey.isGroup && this.messageItem.message.getActionCount() != null) ? context.getString(R.string.direct_visual_media_opened_by, new Object[]{Integer.valueOf(this.messageItem.message.getActionCount().count)}) : context.getString(R.string.direct_story_action_log_opened);
                    break;
                case 4:
                    statusDrawable = ContextCompat.getDrawable(context, R.drawable.direct_visual_message_replayed);
                    statusText = (this.messageItem.itemKey.isGroup && this.messageItem.message.getActionCount() != null) ? context.getString(R.string.direct_visual_media_replayed_by, new Object[]{Integer.valueOf(this.messageItem.message.getActionCount().count)}) : context.getString(R.string.direct_story_action_log_replayed);
                    break;
                case 5:
                    statusText = (this.messageItem.itemKey.isGroup && this.messageItem.message.getActionCount() != null) ? context.getString(R.string.direct_visual_media_screenshot_by, new Object[]{Integer.valueOf(this.messageItem.message.getActionCount().count)}) : context.getString(R.string.direct_story_action_log_screenshot);
                    statusDrawable = ContextCompat.getDrawable(context, com.gb.atnfas.R.drawable.direct_message_status_dot);
                    actionIconDrawable = ContextCompat.getDrawable(context, R.drawable.screenshot_icon);
                    break;
                case 6:
                    statusText = context.getString(R.string.direct_story_action_log_failed);
                    textColor = ContextCompat.getColor(context, R.color.red_5);
                    statusDrawable = ContextCompat.getDrawable(context, com.gb.atnfas.R.drawable.direct_message_status_dot);
                    actionIconDrawable = ContextCompat.getDrawable(context, R.drawable.direct_visual_media_failed);
                    // Only the failed state gets a click handler; every other state passes null at
                    // setOnClickListener, which clears a stale handler on a reused row.
                    actionIconClickListener = new RetryClickListener(this);
                    break;
                default:
                    break;
            }
            context = this.messageStatus.getContext();
            if (statusDrawable != null) {
                // mutate keeps the tint from spreading to other users of the same resource
                // drawable.
                statusDrawable.mutate();
                statusDrawable.setColorFilter(ColorFilters.create(textColor));
            }
            // The status drawable sits on the start side of the text: right in RTL, left in LTR.
            if (this.rtl) {
                this.messageStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, statusDrawable, null);
            } else {
                this.messageStatus.setCompoundDrawablesWithIntrinsicBounds(statusDrawable, null, null, null);
            }
            // The icon-text gap applies only when there is a drawable to separate.
            this.messageStatus.setCompoundDrawablePadding(statusDrawable != null ? context.getResources().getDimensionPixelSize(R.dimen.direct_row_message_send_state_icon_text_gap) : 0);
            f = this.rotation;
            if (actionIconDrawable == null) {
                // States without an action icon hide the stub rather than leaving the previous
                // row's icon visible.
                this.actionIconStub.setVisibility(View.GONE);
            } else {
                ImageView actionIcon = this.actionIconStub.getView();
                actionIconDrawable.mutate();
                actionIconDrawable.setColorFilter(ColorFilters.create(textColor));
                actionIcon.setImageDrawable(actionIconDrawable);
                actionIcon.setRotation(f);
                actionIcon.setOnClickListener(actionIconClickListener);
                this.actionIconStub.setVisibility(View.VISIBLE);
            }
            this.messageStatus.setText(statusText);
            this.messageStatus.setTextColor(textColor);
        } else {
            this.messageStatus.setText(TimestampFormatter.formatTime(this.messageItem.message.timestamp));
            GB.ChatDateColor(this.messageStatus);
            // The failure icon is visible only when isUploadFailed holds; otherwise it is gone.
            this.uploadFailedStub.setVisibility(isUploadFailed() ? 0 : 8);
        }
        Context context = this.messageStatus.getContext();
        if (hasActionIcon()) {
            Resources res = context.getResources();
            int iconWidth = res.getDimensionPixelSize(R.dimen.direct_row_message_action_icon_width);
            int commonPadding = res.getDimensionPixelSize(R.dimen.direct_row_message_common_padding);
            // For example, a 40 px icon width and 8 px padding give a shift of -32 in LTR and +32
            // in RTL.
            int iconShift = iconWidth - commonPadding;
            if (!ViewUtil.isRtl(context)) {
                shift = -iconShift;
            } else {
                shift = iconShift;
            }
        } else if (isUploadFailed()) {
            ImageView uploadFailedIcon = this.uploadFailedStub.getView();
            // A collapsed row stays at shift 0. Expanded, it uses the icon width plus paddings
            // minus the common padding, for example 24 + 4 + 4 - 8 = 24, which becomes -24 in LTR.
            if (this.expanded) {
                shift = ((uploadFailedIcon.getDrawable().getIntrinsicWidth() + uploadFailedIcon.getPaddingLeft()) + uploadFailedIcon.getPaddingRight()) - context.getResources().getDimensionPixelSize(R.dimen.direct_row_message_common_padding);
            }
            if (!this.rtl) {
                shift = -shift;
            }
        }
        this.translation = (float) shift;
        // f ends up as the animator's progress in the sidebar mode and 0 without it, so without an
        // animator the full translation is applied.
        if (this.animator != null) {
            f = this.animator.progress;
        }
        // For example, a translation of -32 at progress 0.25 applies -24.
        applyOffset((1.0f - f) * this.translation);
    }

    /**
     * Only the non-sidebar mode uses the separate failure icon; the sidebar mode shows failure
     * through the action icon instead.
     */
    private boolean isUploadFailed() {
        return this.sendState == 6 && !this.showSidebar;
    }
}
