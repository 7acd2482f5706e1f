package com.bririnix.direct.inbox.cell;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.ad.model.UserPresence;
import com.bririnix.android.R;
import com.bririnix.direct.messaging.TimestampFormatter;
import com.bririnix.direct.model.DirectMessageStringExtractor;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.gradientspinner.GradientSpinnerState;

import java.util.List;

/**
 * Makes and binds the inbox's thread row (direct_inbox_row_layout, held by an InboxRowViewHolder
 * in the view's tag): avatar, title, digest of the newest message, time, unseen, mute and star
 * marks, presence, and the row's click listeners.
 */
public final class InboxRowBinder {
    /**
     * The title listener that the shared highlight spring (the selected thread's) drives now. A
     * rebind moves it to the new row instead of adding one more; the inbox clears it when its
     * view goes.
     */
    public static com.facebook.l.h sharedState;

    private InboxRowBinder() {
    }

    public static View createView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.direct_inbox_row_layout, parent, false);
        view.setTag(new InboxRowViewHolder(view));
        return view;
    }

    /**
     * Binds a thread. A pending request only selects the thread on a click, as does a row bound
     * without openOnClick; other rows open it from the avatar. highlightSpring, when given, pops
     * the title in (the selected thread).
     */
    public static void bind(Context context, int position, InboxRowViewHolder holder, DirectThread thread,
                            InboxCellCallbacks callbacks, GradientSpinnerState avatarSpinner, List<UserPresence> participants,
                            boolean showPresence, boolean showMuteIcon, boolean showStarIcon, boolean isPendingRequest,
                            boolean preferFullnames, boolean showOptions, boolean showUnseenDot, boolean showCameraCell,
                            boolean openOnClick, int selected, com.facebook.l.e highlightSpring, UserSession userSession) {
        holder.boundThreadId = thread.getId();
        boolean unseen = thread.isUnseenBy(userSession.userId);

        holder.usernameView.setText(getTitle(thread, preferFullnames));
        holder.digestView.setText(DirectMessageStringExtractor.getDigestText(thread.isGroup(), userSession.currentUser,
                thread.lastMessage, context.getResources()));
        Typeface typeface = unseen ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        holder.usernameView.setTypeface(typeface);
        holder.digestView.setTypeface(typeface);
        holder.timestampView.setText(thread.lastActivityAt == 0 ? "" : TimestampFormatter.formatTimestamp(context, thread.getTimestamp()));

        Pair<String, String> urls = InboxCellHelper.buildRecipientPair(userSession.currentUser, thread.getRecipients(), thread.lastMessage);
        if (urls.second == null) {
            holder.avatarView.setUrl(urls.first, "direct_inbox");
        } else {
            holder.avatarView.setUrls(urls.first, urls.second, "direct_inbox");
        }
        holder.avatarView.setGradientSpinnerVisible(thread.hasUnseenVisualMessages());
        if (avatarSpinner != null) {
            callbacks.bindAvatar(thread.getId(), avatarSpinner);
        }

        holder.muteIcon.setVisibility(showMuteIcon && thread.isMuted() ? View.VISIBLE : View.GONE);
        holder.starIcon.setVisibility(showStarIcon && thread.getStarredState() == 1 ? View.VISIBLE : View.GONE);
        holder.unreadBadgeContainer.setVisibility(showUnseenDot && unseen ? View.VISIBLE : View.GONE);
        bindPresence(context, holder, showPresence ? participants : null);

        holder.replyButtonStub.setVisibility(View.GONE);
        if (showCameraCell && !isPendingRequest) {
            InboxCellHelper.addCameraCell(context, holder.replyButtonStub, holder.inboxOptionStub, false,
                    new ThreadClickListener(callbacks, thread));
        } else if (showOptions) {
            holder.inboxOptionStub.setVisibility(View.VISIBLE);
            holder.inboxOptionStub.getView().setOnClickListener(new ThreadSelectListener(callbacks, position, thread));
        } else {
            holder.inboxOptionStub.setVisibility(View.GONE);
        }
        holder.directActionStub.setVisibility(View.GONE);

        holder.rowContainer.setSelected(selected == 1);
        holder.rowContainer.setOnClickListener(new RowClickListener(isPendingRequest, openOnClick, callbacks, thread, holder, position));
        holder.avatarView.setOnClickListener(isPendingRequest ? new ThreadSelectListener(callbacks, position, thread)
                : new AvatarClickListener(callbacks, thread, holder));
        holder.rowContainer.setOnLongClickListener(isPendingRequest ? null : new RowLongClickListener(callbacks, position, thread, holder));
        holder.rowContainer.setLongClickable(!isPendingRequest);

        if (highlightSpring != null) {
            if (sharedState != null) {
                highlightSpring.b(sharedState);
            }
            sharedState = new ScaleSpringListener(holder.usernameView);
            highlightSpring.a(sharedState);
            highlightSpring.b(1.0);
        } else {
            holder.usernameView.setScaleX(1.0f);
            holder.usernameView.setScaleY(1.0f);
        }
    }

    /** A one-to-one thread without a name shows its recipient's full name when preferred. */
    private static String getTitle(DirectThread thread, boolean preferFullnames) {
        List<PendingRecipient> recipients = thread.getRecipients();
        if (preferFullnames && !thread.isGroup() && !thread.isNamed() && recipients.size() == 1) {
            PendingRecipient recipient = recipients.get(0);
            if (recipient.fullName != null && recipient.fullName.length() > 0) {
                return recipient.fullName;
            }
        }
        return thread.getTitle();
    }

    /** Shows "Active now" under the title while a participant is active; none given: hidden. */
    private static void bindPresence(Context context, InboxRowViewHolder holder, List<UserPresence> participants) {
        boolean active = false;
        if (participants != null) {
            for (UserPresence presence : participants) {
                active |= presence.isActive;
            }
        }
        if (active) {
            TextView socialContext = holder.socialContextStub.getView();
            socialContext.setText(context.getString(R.string.direct_digest_is_active_now));
            socialContext.setVisibility(View.VISIBLE);
        } else {
            holder.socialContextStub.setVisibility(View.GONE);
        }
    }
}
