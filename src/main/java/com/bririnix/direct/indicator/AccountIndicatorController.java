package com.bririnix.direct.indicator;

import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.service.session.UserSession;

/**
 * Names the account that a Direct message from the camera's composer is sent as: the signed-in
 * user's username, in place of the composer's view stub.
 */
public final class AccountIndicatorController {
    private final UserSession userSession;
    private final ViewStub stub;
    private TextView label;

    public AccountIndicatorController(UserSession userSession, ViewStub stub) {
        this.userSession = userSession;
        this.stub = stub;
    }

    /** Shows the username (once); later calls leave the label as it is. */
    public final void show() {
        if (this.label != null) {
            return;
        }
        this.label = new TextView(this.stub.getContext());
        this.label.setText(this.userSession.user.getUsername());
        ViewGroup parent = (ViewGroup) this.stub.getParent();
        int index = parent.indexOfChild(this.stub);
        parent.removeViewInLayout(this.stub);
        parent.addView(this.label, index, this.stub.getLayoutParams());
    }
}
