package com.bririnix.direct.indicator;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.core.DirectMessageCallback;
import com.dalnera.model.direct.DirectUnreadState;
import com.dalnera.service.session.UserSession;

/**
 * The Direct unread count over the camera: a badge that takes the place of its view stub when
 * shown, and follows the inbox badge while attached.
 */
public final class DirectInboxIndicator implements DirectMessageCallback {
    private final UserSession userSession;
    private final ViewStub stub;
    private TextView badge;

    public DirectInboxIndicator(UserSession userSession, ViewStub stub) {
        this.userSession = userSession;
        this.stub = stub;
    }

    /** Shows the badge with the current count and follows later updates. */
    public final void attach() {
        if (this.badge == null) {
            this.badge = new TextView(this.stub.getContext());
            ViewGroup parent = (ViewGroup) this.stub.getParent();
            int index = parent.indexOfChild(this.stub);
            parent.removeViewInLayout(this.stub);
            parent.addView(this.badge, index, this.stub.getLayoutParams());
        }
        DirectManager.instance.registerListener(this.userSession, this);
        show(DirectManager.instance.getUnreadCount(this.userSession));
    }

    public final void detach() {
        DirectManager.instance.unregisterListener(this.userSession, this);
    }

    @Override
    public final void onDirectUnreadChanged(DirectUnreadState state) {
        if (this.badge != null) {
            this.badge.post(new Runnable() {
                @Override
                public void run() {
                    show(state.unreadCount);
                }
            });
        }
    }

    private void show(int unreadCount) {
        this.badge.setText(String.valueOf(unreadCount));
        this.badge.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }
}
