/*
 * Tells the user that a direct message failed to deliver. notifyDeliveryFailure filters out some
 * messages, resolves the thread's display name, and shows either an in-app banner or a system
 * notification depending on whether in-app banners are enabled. Both use the thread's circular
 * avatar when it loads and the direct share icon when it does not. Tapping either one leads to the
 * thread.
 */
package com.bririnix.direct.send;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.bririnix.android.R;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.ThreadNameResolver;
import com.bririnix.direct.notifications.DirectNotificationManager;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.ThreadKeyUtils;
import com.bririnix.notifications.banner.BannerNotification;
import com.bririnix.notifications.banner.BannerNotificationBuilder;
import com.bririnix.notifications.banner.BannerNotificationManager;
import com.bririnix.notifications.banner.BannerType;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.bitmap.BitmapUtil;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.notification.NotificationTags;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.user.account.User;
import com.dalnera.util.direct.DirectTitleUtil;
import com.dalnera.util.intents.main.MainActivityIntents;

public final class DirectNotifier {
    /**
     * Loads a thread's avatar synchronously, so with a thread it must run off the UI thread. It
     * returns null for a null thread (a share's failure, told on the UI thread), no avatar URL or a
     * failed load, and callers then use the default direct icon.
     */
    private static Bitmap getAvatarBitmap(User currentUser, DirectThread directThread) {
        Bitmap avatar;
        Bitmap bitmap = null;
        if (directThread != null) {
            BackgroundExecutor.assertOffUiThread();
            String avatarUrl = DirectTitleUtil.getAvatarUrl(currentUser, directThread.getRecipients());
            if (avatarUrl != null) {
                avatar = BitmapLoader.loadSync(avatarUrl, false, false);
            } else {
                avatar = null;
            }
            if (avatar != null) {
                // Only an image that actually loaded is cropped to a circle.
                bitmap = BitmapUtil.toCircularBitmap(avatar);
            }
        }
        return bitmap;
    }

    /**
     * title is the banner title and threadId the thread id that the click opens.
     */
    static void showFailedNotification(Context context, UserSession session, DirectThread thread, String title, String threadId) {
        BannerNotificationBuilder builder = new BannerNotificationBuilder();
        builder.title = title;
        // The message is always the shared "failed to deliver" string; only the title varies.
        builder.message = context.getResources().getString(R.string.direct_failed_to_deliver);
        BannerNotificationBuilder typedBuilder = builder.setType(BannerType.DEFAULT);
        Bitmap avatarBitmap = getAvatarBitmap(session.user, thread);
        // Without an avatar the direct share drawable is used; otherwise the bitmap is wrapped as
        // a drawable using the context's resources.
        typedBuilder.icon = avatarBitmap == null ? ContextCompat.getDrawable(context, R.drawable.ufi_direct_share_bold) : new BitmapDrawable(context.getResources(), avatarBitmap);
        // The click handler keeps threadId, so a null id opens the inbox instead of a thread.
        typedBuilder.clickListener = new BannerAction(threadId, context, session);
        final BannerNotification banner = new BannerNotification(typedBuilder);
        // Built off the UI thread when it loads a thread's avatar, shown on it.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BannerNotificationManager.getInstance().show(banner);
            }
        });
    }

    public static void notifyDeliveryFailure(Context context, UserSession session, DirectMessage message) {
        // Expiring media and messages with no thread id get no notice at all.
        if (message.threadKey.threadId != null && message.type != DirectItemType.EXPIRING_MEDIA) {
            String threadId = message.threadKey.threadId;
            // No notice is shown while the user is viewing that thread. A thread missing from the
            // store also gets none, since no name can be resolved for it.
            if (!DirectNotificationManager.isViewingThread(session, threadId)) {
                DirectThread threadById = DirectThreadStore.getInstance(session).getThreadById(threadId);
                if (threadById != null) {
                    // The name follows the theme's directPreferFullnames attribute, which counts
                    // as false when unset.
                    String resolveThreadName = ThreadNameResolver.resolveThreadName(context, threadById, session.user, ThemeUtils.getBoolean(context, R.attr.directPreferFullnames, false));
                    if (BannerNotificationManager.getInstance().isInAppBannerEnabled()) {
                        showFailedNotification(context, session, threadById, resolveThreadName, threadById.getThreadId());
                    } else {
                        showNotification(context, session, threadById, resolveThreadName, threadById.getThreadId());
                    }
                }
            }
        }
    }

    static void showNotification(Context context, UserSession session, DirectThread threadById, String title, String threadId) {
        Intent intent = MainActivityIntents.createIntent(context, 67108864);
        // Without a thread id the intent carries no data and only opens the main activity.
        if (threadId != null) {
            intent.setData(Uri.parse("ig://direct_v2").buildUpon().appendQueryParameter("id", threadId).build());
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setContentTitle(title)
                .setContentText(context.getString(R.string.direct_failed_to_deliver))
                .setTicker(context.getString(R.string.direct_failed_to_deliver));
        int iconAttr = ThemeUtils.getResourceId(context, R.attr.defaultNotificationIcon);
        // A theme icon attribute that resolves to 0 falls back to the bundled notification icon.
        int icon = iconAttr == 0 ? R.drawable.notification_icon : iconAttr;
        builder.setSmallIcon(icon);
        Bitmap avatarBitmap = getAvatarBitmap(session.user, threadById);
        builder.setLargeIcon(avatarBitmap == null ? BitmapFactory.decodeResource(context.getResources(), R.drawable.ufi_direct_share_bold)
                : avatarBitmap);
        // Auto cancel dismisses the notification when it is tapped.
        builder.setAutoCancel(true);
        NotificationCompat.Builder defaultsBuilder = builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        defaultsBuilder.setColor(ThemeUtils.getColor(context.getTheme(), R.attr.directPaletteColor5));
        long currentTimeMillis = System.currentTimeMillis();
        defaultsBuilder.setWhen(currentTimeMillis);
        // FLAG_CANCEL_CURRENT cancels any earlier matching pending intent with request code 0 and
        // creates a new one, so the intent data carries the current thread id.
        defaultsBuilder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        Notification builtNotification = defaultsBuilder.build();
        // The tag combines the user id and the thread id while the id number is fixed. A second
        // failure in the same thread therefore replaces the earlier notification, and each other
        // thread keeps its own.
        NotificationManagerCompat.from(context)
                .notify(NotificationTags.buildTag("direct", ThreadKeyUtils.buildKey(session.userId, threadId, null)), 64278,
                builtNotification);
    }
}
