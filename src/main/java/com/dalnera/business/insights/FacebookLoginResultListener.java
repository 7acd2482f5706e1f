/*
 * Waits for the activity result of the login that PromotionLauncher.requestFacebookLogin starts,
 * and on success continues into the promote screen with the arguments saved here. It is registered
 * on a LifecycleHost and removes itself on the first activity result or on detach.
 */
package com.dalnera.business.insights;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bririnix.android.R;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.common.lifecycle.listener.LifecycleHost;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.util.Toasts;

final class FacebookLoginResultListener extends ViewModelBase {
    final LifecycleHost host;
    final String entryPoint;
    final String mediaId;
    final Fragment fragment;
    final UserSession userSession;
    final boolean isSubflow;

    FacebookLoginResultListener(LifecycleHost host, String entryPoint, String mediaId, Fragment fragment, UserSession userSession, boolean isSubflow) {
        this.host = host;
        this.entryPoint = entryPoint;
        this.mediaId = mediaId;
        this.fragment = fragment;
        this.userSession = userSession;
        this.isSubflow = isSubflow;
    }

    @Override
    public final void onDetach() {
        this.host.unregisterLifecycleListener(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        this.host.unregisterLifecycleListener(this);
        // Any other request code is ignored, although the listener has already been unregistered
        // above.
        if (requestCode == 64206) {
            if (resultCode == -1) {
                // The login state is updated before the launch, and the stored entry point, media
                // id and subflow flag are reused.
                FacebookSession.updateLoginState(true, true);
                PromotionLauncher.launchPromoteReactApp(this.entryPoint, this.mediaId, this.fragment, this.userSession, this.isSubflow);
            } else {
                // Any other result code only shows a toast asking the user to log in, and the
                // promotion flow stops.
                Toasts.showToastResId(this.fragment.getContext(), R.string.login_to_continue);
            }
        }
    }
}
