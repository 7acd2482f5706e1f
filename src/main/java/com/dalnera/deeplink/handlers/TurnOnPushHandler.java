/*
 * Opens the push notification settings through PushSettings with the stored context, whatever the
 * link URI holds.
 */
package com.dalnera.deeplink.handlers;

import android.content.Context;
import android.net.Uri;

import com.dalnera.common.util.push.PushSettings;

public final class TurnOnPushHandler
implements UriHandler {
    private final Context context;

    public TurnOnPushHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void handle(Uri uri) {
        PushSettings.open(this.context);
    }
}
