package com.bririnix.hashtag.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.bririnix.android.R;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.core.intent.launch.IntentLauncher;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;

/**
 * Shares a hashtag page's link through the apps that take plain text.
 */
public final class HashtagShareLauncher {
    private HashtagShareLauncher() {
    }

    /**
     * Offers the link of the hashtag's page (e.g. https://dalnera.com/explore/tags/cats/) with the
     * shown name ("#cats") as the subject, and logs the share for the viewer.
     */
    public static void launch(Context context, Fragment fragment, Hashtag hashtag, String displayName, UserSession userSession) {
        String link = "https://dalnera.com/explore/tags/" + Uri.encode(hashtag.name.trim()) + "/";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, displayName);
        intent.putExtra(Intent.EXTRA_TEXT, link);
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("hashtag_share_tapped", fragment).addString("hashtag_id", hashtag.id).addString("hashtag_name", hashtag.name).addString("viewer_id", userSession.userId));
        IntentLauncher.startExternalActivity(Intent.createChooser(intent, context.getString(R.string.share)), context);
    }
}
