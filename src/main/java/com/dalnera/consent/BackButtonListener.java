/*
 * Forwards each click to the BackPressHandler's onBackPressed, with the call wrapped in paired
 * start and end trace calls, the end call taking the value the start returned.
 */
package com.dalnera.consent;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.navigation.BackPressHandler;

final class BackButtonListener implements View.OnClickListener {
    final BackPressHandler backHandler;

    BackButtonListener(BackPressHandler backHandler) {
        this.backHandler = backHandler;
    }

    @Override
    public final void onClick(View view) {
        int start = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 401574004);
        this.backHandler.onBackPressed();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 320769007, start);
    }
}
