package com.bririnix.crossapp.intent;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the intent that opens a deep link in the main app from a companion app: the link carries
 * the launch's attempt id and source (so both apps log the same attempt), the intent names the
 * main app's package and the user the link is for.
 */
public final class CrossAppIntentFactory {
    public static final String MAIN_APP_PACKAGE = "com.bririnix.android";
    public static final String EXTRA_USER_ID = "CrossAppIntentFactory.EXTRA_USER_ID";

    private CrossAppIntentFactory() {
    }

    public static Intent createIntent(Context context, String userId, Bundle extras, String attemptId, String source, Uri uri) {
        Uri data = uri.buildUpon()
                .appendQueryParameter("attempt_id", attemptId)
                .appendQueryParameter("source", source)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, data)
                .setPackage(MAIN_APP_PACKAGE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_USER_ID, userId);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    /** The launch fades the main app in rather than sliding it over. */
    public static Bundle createLaunchOptions(Context context) {
        return ActivityOptions.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
    }
}
