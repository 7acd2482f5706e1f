/*
 * Shows short toasts saying that cached offline content is on screen and how long ago it was
 * updated. The feed and list variants share one static flag. The first toast of either kind shows
 * its own offline-cache message, and every later toast of either kind shows the last-updated
 * message.
 */
package com.dalnera.util.offline;

import android.content.Context;
import android.widget.Toast;

import com.bririnix.android.R;
import com.dalnera.util.time.TimeAgoFormatter;

public final class OfflineFeedToast {
    /**
     * The flag is static and this class only ever sets it to true, so it stays set for the life of
     * the loaded class.
     */
    private static boolean cacheToastShown = false;

    private static void showToast(Context context, int messageRes, long timestamp) {
        // The value timestamp is divided by 1000 before formatting. A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, context.getString(messageRes, new Object[]{TimeAgoFormatter.format(context, timestamp / 1000)}), Toast.LENGTH_SHORT).show();
    }

    public static void showOfflineFeedToast(Context context, long timestamp) {
        if (cacheToastShown) {
            showToast(context, R.string.last_updated_message, timestamp);
            return;
        }
        showToast(context, R.string.showing_offline_feed_cache, timestamp);
        cacheToastShown = true;
    }

    /** The same as {@link #showOfflineFeedToast(Context, long)}. */
    public static void show(Context context, long timestamp) {
        showOfflineFeedToast(context, timestamp);
    }


    public static void showOfflineListToast(Context context, long timestamp) {
        if (cacheToastShown) {
            showToast(context, R.string.last_updated_message, timestamp);
            return;
        }
        showToast(context, R.string.showing_offline_list_cache, timestamp);
        cacheToastShown = true;
    }
}
