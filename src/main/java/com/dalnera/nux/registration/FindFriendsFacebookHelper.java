/*
 * Lifecycle-bound helper that obtains a Facebook token for a sign-up step. On resume it registers
 * FacebookTokenEventListener on the event bus. It then either asks the token store for a token or,
 * if one is already stored, posts a token event itself so the listener runs at once. Pausing
 * unregisters the listener, so events posted while paused are not handled by it.
 */
package com.dalnera.nux.registration;

import android.text.TextUtils;

import com.bririnix.flow.SignupStep;
import com.bririnix.token.FacebookTokenEvent;
import com.bririnix.token.FacebookTokenStore;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.share.facebook.connect.FacebookRequestScheduler;

public final class FindFriendsFacebookHelper extends ViewModelBase {
    final FacebookRequestScheduler scheduler;
    private final SignupStep signupStep;
    private final EventReceiver<FacebookTokenEvent> tokenListener = new FacebookTokenEventListener(this);

    public FindFriendsFacebookHelper(SignupStep signupStep) {
        // Without a scheduler, the listener ignores every token event.
        this(null, signupStep);
    }

    public FindFriendsFacebookHelper(FacebookRequestScheduler scheduler, SignupStep signupStep) {
        this.scheduler = scheduler;
        this.signupStep = signupStep;
    }

    @Override
    public final void onResume() {
        // Registration comes first, so the event posted in the else branch below reaches this
        // listener.
        EventBus.instance.register(FacebookTokenEvent.class, this.tokenListener);
        if (TextUtils.isEmpty(FacebookTokenStore.getInstance().getToken())) {
            FacebookTokenStore.getInstance().requestToken(this.signupStep);
        } else {
            EventBus.instance.post(new FacebookTokenEvent());
        }
    }

    @Override
    public final void onPause() {
        EventBus.instance.unregister(FacebookTokenEvent.class, this.tokenListener);
    }
}
