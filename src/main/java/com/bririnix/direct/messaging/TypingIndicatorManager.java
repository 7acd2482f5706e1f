/*
 * Sends activity indicators for a thread over the session's realtime client, with one manager per
 * UserSession stored in its components map. indicateActivity skips a repeat of the same indicator
 * type while no more than typingTimeoutMillis has passed since the last send.
 * clearIndicatorIfMatches resets the remembered type, so the next call of that type is sent. Type
 * 1 is sent with a command id and ActivityDeliveryCallback, whose success may replace
 * typingTimeoutMillis; other types are sent without id or callback.
 */
package com.bririnix.direct.messaging;

import com.bririnix.direct.inbox.RealtimeCommandType;
import com.bririnix.direct.inbox.RealtimeCommand;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

import java.util.UUID;

public class TypingIndicatorManager implements UserSessionListener {
    private long lastIndicatedTime;
    private int lastIndicatorType;
    /**
     * Starts at 10000 ms and is overwritten by ActivityDeliveryCallback when the server supplies a
     * duration.
     */
    public long typingTimeoutMillis;
    private final com.bririnix.realtimeclient.RealtimeClientManager$MessageDeliveryCallback deliveryCallback;
    private final RealtimeClientManager realtimeClient;
    private final UserSession session;

    private TypingIndicatorManager(UserSession userSession) {
        this.lastIndicatorType = 0;
        this.typingTimeoutMillis = 10000;
        this.deliveryCallback = new ActivityDeliveryCallback(this);
        this.session = userSession;
        this.realtimeClient = RealtimeClientManager.getInstance(this.session);
    }

    @Override
    public void onUserSessionWillEnd(boolean logout) {
    }

    /**
     * Lookup and insertion happen under the class lock, so concurrent callers with the same
     * session get one instance.
     */
    public static synchronized TypingIndicatorManager getInstance(UserSession userSession) {
        TypingIndicatorManager typingIndicatorManager;
        synchronized (TypingIndicatorManager.class) {
            typingIndicatorManager = (TypingIndicatorManager) userSession.components.get(TypingIndicatorManager.class);
            if (typingIndicatorManager == null) {
                typingIndicatorManager = new TypingIndicatorManager(userSession);
                userSession.components.put(TypingIndicatorManager.class, typingIndicatorManager);
            }
        }
        return typingIndicatorManager;
    }

    public final void indicateActivity(String threadId, int indicatorType) {
        BackgroundExecutor.checkThread();
        Integer.valueOf(indicatorType);
        // Skip resending the same indicator while the previous one is still valid.
        if (indicatorType == this.lastIndicatorType && System.currentTimeMillis() - this.lastIndicatedTime <= this.typingTimeoutMillis) {
            // With the default 10000 ms, a type-1 call 4000 ms after the last type-1 send returns
            // here, while one after 10001 ms is sent.
            return;
        }
        BackgroundExecutor.checkThread();
        // When sending is unavailable or threadId is null, nothing is sent, and the remembered
        // type and time stay unchanged, so the next call tries again.
        if (this.realtimeClient.isSendingAvailable() && threadId != null) {
            Integer.valueOf(indicatorType);
            // Recorded before sending, so a send whose delivery fails still suppresses repeats
            // until the timeout.
            this.lastIndicatorType = indicatorType;
            this.lastIndicatedTime = System.currentTimeMillis();
            String commandId = UUID.randomUUID().toString();
            RealtimeCommand command = new RealtimeCommand(threadId, RealtimeCommandType.INDICATE_ACTIVITY, commandId, null, null, null, null,
                    Integer.toString(indicatorType), null);
            // Only type 1 carries a command id and a delivery callback, so only its delivery can
            // update the timeout.
            if (indicatorType == 1) {
                this.realtimeClient.sendCommand(commandId, command.toPayload(), this.deliveryCallback);
            } else {
                this.realtimeClient.sendCommand(null, command.toPayload(), null);
            }
        }
    }

    /**
     * lastIndicatedTime is left alone. Resetting the type to 0 is enough to let the next call of
     * the cleared type through.
     */
    public final void clearIndicatorIfMatches(int indicatorType) {
        BackgroundExecutor.checkThread();
        Integer.valueOf(indicatorType);
        if (indicatorType == this.lastIndicatorType) {
            this.lastIndicatorType = 0;
        }
    }
}
