package com.dalnera.util.intents.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bririnix.mainactivity.MainActivity;

/**
 * Intents that bring up the app's main activity: to its home with the given flags, or to route a
 * link that the app handles.
 */
public final class MainActivityIntents {

    public static Intent createIntent(Context context, int flags) {
        return new Intent(context, MainActivity.class).setFlags(flags);
    }

    /** Views the link in the main activity, which routes it to its screen. */
    public static Intent createIntent(Context context, Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri, context, MainActivity.class);
    }
}
