/*
 * Launches shopping onboarding for the session named by the "AuthHelper.USER_ID" extra when that
 * user is not yet onboarded. It returns true after launching and false when the user is already
 * onboarded.
 */
package com.bririnix.mainactivity;

import android.os.Bundle;

import com.bririnix.shopping.ui.ShoppingUtils;
import com.dalnera.base.activity.BaseActivity;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

final class ShoppingPushHandler implements ActionHandler {

    final MainController navigator;

    ShoppingPushHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final boolean handle(BaseActivity activity, Bundle extras) {
        final String userId = extras.getString("AuthHelper.USER_ID");
        final UserSession session = UserSessionManager.instance.getSession(userId);

        if (!ShoppingUtils.isOnboarded(session)) {
            // The session's own user object is passed along, with "push_notification" as the
            // source.
            ShoppingUtils.launchOnboarding(session, session.user, activity, "push_notification");
        } else {
            return false;
        }

        return true;
    }

}
