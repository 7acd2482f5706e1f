/*
 * Shows a dashed, rounded reply pill in a thread and routes taps on it. bind only stores the
 * message from a MessageItem. onClick then either opens an inline reply to that message or falls
 * back to the reply camera, passing the tapped view's screen bounds in both cases.
 */
package com.bririnix.direct.messagerow;

import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.fragment.thread.DirectThreadFragment;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.util.checks.Assertions;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.ui.widget.dashededgeframelayout.DashedEdgeFrameLayout;

public final class ReplyPillViewHolder extends BaseMessageViewHolder implements View.OnClickListener {
    private final TextView ephemeralReplyPill;
    /**
     * Set by bind; onClick asserts that it is non-null, so a tap before the first bind fails that
     * check.
     */
    private DirectMessage message;
    
    public ReplyPillViewHolder(final View view, final DirectItemListener l) {
        super(view, l);
        final DashedEdgeFrameLayout dashedEdgeFrameLayout = (DashedEdgeFrameLayout)view.findViewById(R.id.dashed_edge_container);
        dashedEdgeFrameLayout.setDashedEdges(true, true, true, true);
        dashedEdgeFrameLayout.setDashedEdgeColor(ThemeUtils.getColor(view.getContext().getTheme(), R.attr.directPaletteColor5));
        dashedEdgeFrameLayout.setCornerRadius(view.getResources().getDimensionPixelSize(R.dimen.direct_row_message_unified_inbox_rounded_corners));
        dashedEdgeFrameLayout.setOnClickListener((View.OnClickListener)this);
        this.ephemeralReplyPill = (TextView)view.findViewById(R.id.ephemeral_reply_pill);
        // Shifts the pill's text left by half its compound drawable padding, using integer
        // division; a left padding of 24 px with a drawable padding of 10 px becomes 19 px.
        DisplayUtil.setPaddingLeft(this.ephemeralReplyPill, this.ephemeralReplyPill.getPaddingLeft() - this.ephemeralReplyPill.getCompoundDrawablePadding() / 2);
    }
    
    @Override
    protected final void bind(final ListItem listItem) {
        this.message = ((MessageItem)listItem).message;
    }
    
    @Override
    public final void onClick(final View view) {
        // Logger.a brackets the handler; the value returned here is passed to the closing call at
        // the end.
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1966441883);
        Assertions.checkState(this.message != null, "Message to reply to unexpectedly null");
        final DirectItemListener listener = this.fragment;
        final RectF bounds = DisplayUtil.getViewBounds(view);
        final DirectMessage message = this.message;
        // An inline reply needs the message to be replyable by the current user in this thread and
        // the directReplyToMessageEnabled experiment to be on. If either fails, the reply camera
        // opens instead.
        if (message.isReplyableBy(listener.threadFragment.session.user, listener.threadFragment.thread) && AccessExperiments.directReplyToMessageEnabled.get().booleanValue()) {
            DirectThreadFragment.replyToMessage(listener.threadFragment, message, "thread_reply_pill", bounds);
        }
        else {
            listener.threadFragment.openReplyCamera(bounds, null, "thread_reply_pill", false, false);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -192305055, traceId);
    }
}
