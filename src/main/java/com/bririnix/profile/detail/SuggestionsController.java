/*
 * Holds the recommended and suggested user-ID lists for a profile screen, and listens for
 * RecommendedUsersChangedEvent on the shared EventBus while resumed. Registration in onResume and
 * unregistration in onPause are paired, so the listener only gets events between those calls.
 * RecommendedCallback fills the two lists and reads activity and fragment.
 */
package com.bririnix.profile.detail;

import android.app.Activity;

import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.recommended.RecommendedUsersChangedEvent;

import java.util.ArrayList;

public final class SuggestionsController extends ViewModelBase {
    final Activity activity;
    final BaseListFragment fragment;
    final UserSession session;
    final boolean enabled;
    /**
     * Both lists stay null until a RecommendedCallback success assigns them.
     */
    ArrayList<String> recommendedUserIds;
    ArrayList<String> suggestedUserIds;
    private final EventReceiver<RecommendedUsersChangedEvent> eventListener = new RecommendedUsersChangedListener(this);

    public SuggestionsController(Activity activity, BaseListFragment fragment, UserSession session, boolean enabled) {
        super();
        this.activity = activity;
        this.fragment = fragment;
        this.session = session;
        this.enabled = enabled;
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventBus.instance.register(RecommendedUsersChangedEvent.class, this.eventListener);
    }

    @Override
    public final void onPause() {
        super.onPause();
        EventBus.instance.unregister(RecommendedUsersChangedEvent.class, this.eventListener);
    }
}
