/*
 * Click handler for the leave-conversation button. It shows a confirmation dialog whose positive
 * button hands off to LeaveConfirmListener and whose negative button hands off to
 * LeaveCancelListener. It then logs an analytics event that carries the thread id and the
 * recipients. Clicking only shows the dialog; the leave itself happens in the confirm listener.
 */
package com.bririnix.direct.fragment.thread;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.ui.dialog.DialogBuilder;

import java.util.List;

public final class LeaveConversationClickListener implements View.OnClickListener {

    final ThreadFragment fragment;

    public LeaveConversationClickListener(ThreadFragment threadFragment) {
        this.fragment = threadFragment;
    }

    @Override
    public final void onClick(View view) {
        // The returned traceId pairs this opening trace entry with the closing one at the end of
        // the method.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1659259573);
        ThreadFragment threadFragment = this.fragment;
        DialogBuilder dialogBuilder = new DialogBuilder(threadFragment.getContext()).setTitle(R.string.direct_leave_conversation_question_mark);
        dialogBuilder = dialogBuilder.setMessage(dialogBuilder.context.getText(R.string.direct_leave_conversation_explanation));
        // Both listeners get the fragment so they can act on its thread once a button is pressed.
        LeaveConfirmListener leaveConfirmListener = new LeaveConfirmListener(threadFragment);
        dialogBuilder = dialogBuilder.setPositiveButton(dialogBuilder.context.getString(R.string.direct_leave), leaveConfirmListener);
        LeaveCancelListener dismissDialogListener3 = new LeaveCancelListener(threadFragment);
        dialogBuilder = dialogBuilder.setNegativeButton(dialogBuilder.context.getString(R.string.cancel), dismissDialogListener3);
        // The dialog can also be dismissed with back or with a tap outside it.
        dialogBuilder.dialog.setCancelable(true);
        dialogBuilder.dialog.setCanceledOnTouchOutside(true);
        dialogBuilder.create().show();
        threadFragment = this.fragment;
        String threadId = this.fragment.threadId;
        // The event is logged as soon as the dialog is shown, before the user picks either button.
        List<PendingRecipient> recipients = this.fragment.thread.getRecipients();
        AnalyticsEvent event = DirectAnalytics.addRecipients(AnalyticsEvent.obtain("direct_thread_leave_conversation_button", threadFragment).addString("thread_id", threadId), recipients);
        ForwardingAnalyticsLogger.getInstance().log(event);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -356220398, traceId);
    }
}
