/*
 * Click handler bound to one user that passes that user to onUserClicked.
 */
package com.bririnix.audience;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.user.account.User;

final class UserClickListener implements View.OnClickListener {

    final AudienceCallbacks callbacks;
    final User user;

    UserClickListener(AudienceCallbacks audienceCallbacks, User user) {
        callbacks = audienceCallbacks;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {

        // The value from this first Logger call is handed to the second one, which runs after the
        // callback returns.
        int traceId = Logger.a(a.b, 1, -2029275107);
        callbacks.onUserClicked(user);
        Logger.a(a.b, 2, -73536211, traceId);
    }
}
