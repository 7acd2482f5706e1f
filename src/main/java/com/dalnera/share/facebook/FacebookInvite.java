package com.dalnera.share.facebook;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bririnix.android.R;
import com.dalnera.common.core.intent.launch.IntentLauncher;
import com.dalnera.user.account.User;

/**
 * Invites the user's Facebook friends: the invitation text with the app's download link, tagged
 * with the inviting user, goes to the Facebook app, or to any app that shares text when it is not
 * installed.
 */
public final class FacebookInvite {
    static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    private final User user;

    public FacebookInvite(User user) {
        this.user = user;
    }

    public void show(Context context) {
        Uri.Builder link = Uri.parse("https://dalnera.com/download/").buildUpon();
        if (this.user != null) {
            link.appendQueryParameter("r", this.user.id);
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.invite_friends_subject))
                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_friends_message,
                        this.user != null ? this.user.username : "", link.build().toString()));
        Intent toFacebook = new Intent(intent).setPackage(FACEBOOK_PACKAGE);
        try {
            if (toFacebook.resolveActivity(context.getPackageManager()) != null) {
                IntentLauncher.startExternalActivity(toFacebook, context);
                return;
            }
        } catch (ActivityNotFoundException e) {
            // Falls back to the chooser below.
        }
        IntentLauncher.startExternalActivity(Intent.createChooser(intent, null), context);
    }
}
