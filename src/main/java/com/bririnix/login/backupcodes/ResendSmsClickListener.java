/*
 * Click handler for the SMS resend button. It picks one of three outcomes from the fragment's
 * retry state. When BaseLoginFragment.canResend returns true, it shows a dialog telling how long
 * is left. Otherwise it re-runs setupViews while resends remain, shows a limit dialog when retries
 * are not allowed, or starts the countdown. Each path closes the profiling trace with its own end
 * marker.
 */
package com.bririnix.login.backupcodes;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.util.dialogs.DialogHelper;

/**
 * This listener validates the state of the resend button and performs the corresponding action.
 * Possible actions are:
 * 1. Show alert dialog about resend is not ready yet.
 * 2. Show alert dialog about sms sending had reached limit.
 * 3. Resend sms, Restart countdown timer.
 */
final class ResendSmsClickListener implements View.OnClickListener {
    final BaseLoginFragment fragment;

    ResendSmsClickListener(BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 761493736);
        if (BaseLoginFragment.canResend(fragment)) {
            Context context = fragment.getContext();
            int timeRemaining = fragment.retryConfig.secondsRemaining;
            // The time is rounded up to whole minutes: 90 s gives 1.5, rounded up to 2; 45 s gives
            // 1.
            int minutes = (int)Math.ceil((double)((float)timeRemaining / 60.0F));
            String content;
            // Only waits longer than one minute use the minutes text; 60 s gives 1 minute, so it
            // falls through to the seconds text with 60.
            if (minutes > 1) {
                content = context.getString(R.string.sms_resend_dialog_minutes_body, new Object[]{minutes});
            } else {
                content = context.getString(R.string.sms_resend_dialog_seconds_body, new Object[]{timeRemaining});
            }
            DialogHelper.showOkDialog(context, context.getString(R.string.sms_resend_dialog_title), content);
            Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1770813384, traceId);
        } else {
            // Remaining resends take priority: canRetry is only checked once remainingCount is
            // zero or less.
            if (fragment.retryConfig.remainingCount > 0) {
                fragment.setupViews();
            } else {
                if (!fragment.retryConfig.canRetry) {
                    Context context = fragment.getContext();
                    DialogHelper.showOkDialog(context, context.getString(R.string.sms_reach_limit_title), context.getString(R.string.sms_reach_limit_body));
                    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1977375311, traceId);
                    // This early return skips the startTime update below, so the limit case leaves
                    // the timer untouched.
                    return;
                }

                BaseLoginFragment.startCountdown(fragment);
            }

            // Reached after setupViews or startCountdown; elapsedRealtime is monotonic, so later
            // elapsed-time math is unaffected by wall-clock changes.
            fragment.startTime = SystemClock.elapsedRealtime();
            Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1581273945, traceId);
        }
    }
}
