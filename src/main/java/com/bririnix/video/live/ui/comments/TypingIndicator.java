/*
 * Shows who is typing over the live comments. When the typing-indicator experiment is on, start
 * subscribes to the realtime typing feed for the live id and registers a TypingEventListener on
 * the event bus; that listener updates the views and reschedules hideRunnable on the handler. The
 * runnables share this object's view fields: showRunnable plays the entrance, pulseOutRunnable and
 * pulseInRunnable chain into an endless pulse, and hide cancels the animations. release undoes
 * start and nulls every view field, so hide cannot run after it.
 */
package com.bririnix.video.live.ui.comments;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.bririnix.realtimeclient.RealtimeSubscription;
import com.bririnix.video.live.events.TypingIndicatorEvent;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.stub.ViewStubHolder;

import java.util.Collections;
import java.util.List;

/**
 * Displays when a user is typing over the comments.
 */
public final class TypingIndicator {
    /**
     * Each runnable is created once per indicator and reused for every event.
     */
    final Runnable showRunnable = new PinnedCommentShowRunnable(this);
    /**
     * The hide runnable.
     */
    final Runnable hideRunnable = new TypingIndicatorHideRunnable(this);
    final Runnable pulseInRunnable = new TypingIndicatorPulseInRunnable(this);
    final Runnable pulseOutRunnable = new TypingIndicatorPulseOutRunnable(this);
    /**
     * The stub holder of the indicator view.
     */
    ViewStubHolder stubHolder;
    /**
     * Created on the first start and reused by later ones; release unregisters and clears it.
     */
    private EventReceiver<TypingIndicatorEvent> typingListener;
    /**
     * The handler.
     */
    Handler handler;
    /**
     * The current typing user avatar.
     */
    CircularImageView avatarView;
    /**
     * The actual text view.
     */
    TextView typingText;
    /**
     * The pulsing view.
     */
    ImageView pulseView;
    private String liveId;
    private UserSession userSession;
    private List<RealtimeSubscription> subscriptions;

    public TypingIndicator(View rootView,
                           UserSession userSession) {
        this.stubHolder = ViewStubHolder.of(rootView, R.id.iglive_comment_typing_indicator_stub);
        this.userSession = userSession;
        // The no-argument Handler binds to the looper of the constructing thread, so the indicator
        // must be built on a looper thread, and hideRunnable runs there.
        this.handler = new Handler();
    }

    public final void release() {
        if (subscriptions != null) {
            RealtimeClientManager.getInstance(userSession)
                                 .graphqlUnsubscribeCommand(subscriptions);
            subscriptions = null;
        }
        if (typingListener != null) {
            EventBus.INSTANCE.unregister(TypingIndicatorEvent.class, typingListener);
        }
        // Order matters: hide reads stubHolder and the view fields, and clearing the handler stops
        // a pending hideRunnable, so both must happen before those fields are nulled.
        hide();
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
        this.typingListener = null;
        this.userSession = null;
        this.stubHolder = null;
        this.typingText = null;
        this.avatarView = null;
        this.pulseView = null;
    }

    public final void start(String liveId) {
        this.liveId = liveId;
        /**
         * Subscribe only if the corresponding experiment is enabled.
         */
        if (AccessExperiments.liveCommentTypingIndicatorConsumptionEnabled
            .get()) {

            // A single subscription for this live id; release passes the same list to unsubscribe.
            this.subscriptions =
                Collections.singletonList(RealtimeSubscription.getLiveTypingIndicatorSubscription(this.liveId));
            RealtimeClientManager.getInstance(userSession)
                                 .graphqlSubscribeCommand(subscriptions);
            if (this.typingListener == null) {
                typingListener = new TypingEventListener(this);
            }
            EventBus.INSTANCE.register(TypingIndicatorEvent.class,
                typingListener
            );
        }
    }

    /**
     * Does nothing until the stub has been inflated. Cancelling pulseView's animation also stops
     * the pulse loop, because withEndAction runs only when an animation ends normally.
     */
    final void hide() {
        if (this.stubHolder.inflatedView != null) {
            // Hide the indicator and stop its animations.
            this.stubHolder.getView().setVisibility(View.GONE);
            this.pulseView.animate().cancel();
            this.typingText.animate().cancel();
            this.avatarView.animate().cancel();
        }
    }
}
