/*
 * Binds a video setting banner holder to a session. It shows the autoplay state stored in the
 * session's analytics prefs, attaches the tap handler, and registers the holder's autoplay
 * listener for AutoplaySettingEvent on the shared EventBus. When the root's context is an
 * Activity, it may also schedule the tooltip.
 */
package com.bririnix.zerorating.banner;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.zero.config.LiveManagers;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.common.events.EventBus;
import com.dalnera.service.session.UserSession;
import com.bririnix.video.common.events.AutoplaySettingEvent;

public final class VideoSettingBannerBinder {
    public static void bind(UserSession userSession, VideoSettingBannerHolder videoSettingBannerHolder) {
        boolean autoplayEnabled = false;
        AnalyticsPrefs analyticsPrefs = AnalyticsPrefs.getInstance(userSession);
        SharedPreferences sharedPreferences = analyticsPrefs.prefs;
        // The stored disabled flag is read with default false and inverted: a stored true leaves
        // autoplayEnabled false, while a stored false or a missing key sets it true.
        if (!sharedPreferences.getBoolean("zero_rating_autoplay_disabled", autoplayEnabled)) {
            autoplayEnabled = true;
        }
        videoSettingBannerHolder.setAutoplayState(autoplayEnabled);
        videoSettingBannerHolder.root.setOnClickListener(new BannerClickListener(userSession));
        EventBus.instance.register(AutoplaySettingEvent.class, videoSettingBannerHolder.autoplayListener);
        // TooltipBuilder takes an Activity, so for any other context no tooltip is scheduled.
        if (videoSettingBannerHolder.root.getContext() instanceof Activity) {
            Activity activity = (Activity) videoSettingBannerHolder.root.getContext();
            String tooltipText = VideoSettingBannerBinder.getString(activity, userSession);
            View view = videoSettingBannerHolder.root;
            analyticsPrefs = AnalyticsPrefs.getInstance(userSession);
            sharedPreferences = analyticsPrefs.prefs;
            String tooltipKey = "zero_rating_video_setting_banner_tooltip";
            // The tooltip is shown only until it has been displayed once.
            if (sharedPreferences.getInt(tooltipKey, 0) <= 0) {
                // Posted on the view with a 1000 ms delay; TooltipShowRunnable checks attachment
                // again when it runs.
                view.postDelayed(new TooltipShowRunnable(view, tooltipText, analyticsPrefs, activity), 1000);
            }
        }
    }

    /**
     * TextUtils.isEmpty covers both null and empty f, and then the default carrier string is used
     * as the format argument.
     */
    private static String getString(Activity activity, UserSession userSession) {
        com.facebook.x.a.a.b.a config = LiveManagers.forSession(userSession).getConfig();
        return activity.getString(R.string.zero_rating_video_setting_banner_tooltip_text, TextUtils.isEmpty(config.f) ? activity.getString(R.string.zero_rating_default_carrier_string) : config.f);
    }
}
