/*
 * Base for send tasks run by SendQueue or any runner that sets listener. run() counts the attempt,
 * sleeps retryDelayMillis, then calls the subclass's doSend. Subclasses and their callbacks report
 * through recordStart, then one of recordCompletion, recordResult, recordTimeout or markSent. Each
 * logs timing through DirectAnalytics and forwards the outcome to the listener, which uses
 * canRetry to decide on retries.
 */
package com.bririnix.direct.send;

import android.os.SystemClock;

import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.analytics.TransportType;
import com.bririnix.direct.send.error.SendError;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.service.session.UserSession;

public abstract class SendTask implements Runnable {
    private static final String logTag = SendTask.class.getSimpleName();
    /**
     * Null until a runner dispatches the task; every report checks it, so reports from an
     * undispatched task are dropped.
     */
    public SendTaskListener listener;
    /**
     * Incremented at the start of each run(), so it is 1 on the first attempt; isRetrying and
     * canRetry both read it.
     */
    public int attemptCount = 0;
    /**
     * Set by SendQueue.retryWithBackoff and slept away at the start of the next run().
     */
    long retryDelayMillis = 0L;
    /**
     * elapsedRealtime at the latest recordStart; every logged duration is measured from it.
     */
    long startTimeMillis;

    protected final UserSession userSession;
    /**
     * Callbacks set this from SendError.isTransient; false stops retries whatever the attempt
     * count.
     */
    public boolean sendable = true;

    protected SendTask(UserSession session) {
        userSession = session;
    }

    protected final void recordEvent(TransportType transport, String threadId, String messageId) {
        recordStart(transport, threadId, messageId, false, null);
    }

    protected final void recordResult(TransportType transportType, String threadId, String itemId, SendError err) {
        long duration = SystemClock.elapsedRealtime() - this.startTimeMillis;
        boolean canRetry = canRetry();
        DirectAnalytics.logSendResult(transportType, threadId, itemId, duration, canRetry, err);
        reportResult(err);
    }

    protected final void recordStart(TransportType transportType, String threadId, String itemId,
                                     boolean forwarded, String sourceId) {
        DirectAnalytics.logSendStart(transportType, threadId, itemId, isRetrying(), forwarded, sourceId);
        this.startTimeMillis = SystemClock.elapsedRealtime();
    }

    public void onResult(SendError err) {
    }

    protected final void markSent(String threadId, String itemId) {
        // On a retry the send counts as done and its elapsed time is logged; on a first attempt an
        // already uploaded message only draws a warning.
        if (isRetrying()) {
            long duration = SystemClock.elapsedRealtime() - this.startTimeMillis;
            DirectAnalytics.logSendElapsed(TransportType.Unset, threadId, itemId, duration);
        } else {
            ErrorLogger.logWarning(logTag, 
                    "Trying to send message that is already uploaded.");
        }
        if (this.listener != null) {
            this.listener.onSendSkipped();
        }
    }

    protected boolean isRetrying() {
        return this.attemptCount > 1;
    }

    protected final void recordCompletion(TransportType analyticsTransport, String threadId, String itemId) {
        DirectAnalytics.logSendElapsed(analyticsTransport, threadId, itemId, SystemClock.elapsedRealtime() - this.startTimeMillis);
        notifyDone();
    }

    protected final void reportResult(SendError err) {
        if (this.listener != null) {
            this.listener.onSendError(this, err);
        }
    }

    protected final void recordTimeout(TransportType analyticsTransport, String threadId, String itemId) {
        long startTime = this.startTimeMillis;
        boolean canRetry = canRetry();
        AnalyticsEvent event = 
                DirectAnalytics.decorateEvent(AnalyticsEvent.create("direct_message_waterfall", 
                (AnalyticsSession)null), analyticsTransport, threadId, itemId, "time_out")
                .putNumber("total_duration", SystemClock.elapsedRealtime() - startTime);
        // A timeout that will be retried is logged with is_silent set, which tells it apart from a
        // final one.
        if (canRetry) {
            event.putString("is_silent", "1");
        }
        ForwardingAnalyticsLogger.getInstance().log(event);
        if (this.listener != null) {
            // Timeouts reach the listener as SendError.mqttTimeout, so retry handling treats them
            // like any other error.
            this.listener.onSendError(this, SendError.mqttTimeout);
        }
    }

    public final boolean canRetry() {
        // Allows 11 attempts: after the eleventh run attemptCount is 11 and no retry follows.
        return this.sendable && this.attemptCount < 11;
    }

    protected final void notifyDone() {
        if (this.listener != null) {
            this.listener.onSendDone();
        }
    }

    @Override
    public void run() {
        ++this.attemptCount;
        try {
            // The wait runs on the executor's thread; an interrupt cuts it short and the send
            // still goes ahead.
            Thread.sleep(this.retryDelayMillis);
        } catch (InterruptedException e) {
            com.facebook.c.a.a.b(logTag, "Failed to sleep for the pre-send delay duration", e);
            doSend();
            return;
        }
        doSend();
    }

    protected abstract void doSend();
}
