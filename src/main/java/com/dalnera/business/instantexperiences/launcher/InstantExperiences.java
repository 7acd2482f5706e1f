package com.dalnera.business.instantexperiences.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bririnix.simplewebview.SimpleWebViewActivity;
import com.bririnix.simplewebview.SimpleWebViewConfig;
import com.bririnix.simplewebview.SimpleWebViewConfigBuilder;

import java.util.HashMap;

/**
 * Opens a business's instant experience (such as booking from its profile): the business's page
 * in the app's web view, told which business, user, source app and surface opened it.
 */
public final class InstantExperiences {
    private static InstantExperiences instance;

    private InstantExperiences() {
    }

    public static synchronized InstantExperiences getInstance(Context context) {
        if (instance == null) {
            instance = new InstantExperiences();
        }
        return instance;
    }

    /** The intent that shows {@code url} for the business {@code businessId} to {@code userId}. */
    public Intent getInstantExperiencesIntent(Context context, String businessId, String userId, String url, String sourceApp, String surface, String extra) {
        SimpleWebViewConfigBuilder builder = new SimpleWebViewConfigBuilder(Uri.parse(url).buildUpon()
                .appendQueryParameter("business_id", businessId)
                .appendQueryParameter("source_app", sourceApp)
                .appendQueryParameter("surface", surface)
                .build().toString());
        builder.checkpointMode = extra != null;
        if (extra != null) {
            builder.extras = new HashMap<>();
            builder.extras.put("extra", extra);
        }
        return SimpleWebViewActivity.createIntent(context, userId, new SimpleWebViewConfig(builder));
    }
}
