/*
 * Unbound service that keeps a video call's ongoing notification in the foreground and ends the
 * call from it, driven by intents whose actions come from the static factories. A start intent
 * looks up and stores the UserSession for a user id, and a foreground-status intent either drops
 * foreground state or, when the experiment allows, posts an ongoing notification carrying the
 * caller's content intent and an End action. That End action sends a leave intent back here, which
 * leaves the call through VideoCallController.instance with the stored session, so the start
 * intent has to come first for the session to be set.
 */
package com.bririnix.video.videocall.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat.Action;
import android.support.v4.app.NotificationCompat.BigTextStyle;
import android.support.v4.app.NotificationCompat.Builder;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.video.videocall.intf.VideoCallController;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

public class VideoCallService extends Service {
    private static final String AUTH_HELPER_USER_ID = "AuthHelper.USER_ID";
    private static final String INTENT_ACTION_CHANGE_VIDEO_CALL_SERVICE_FOREGROUND_STATUS = "com.bririnix.android.intent.action.CHANGE_VIDEO_CALL_SERVICE_FOREGROUND_STATUS";
    private static final String INTENT_ACTION_LEAVE_VIDEO_CALL = "com.bririnix.android.intent.action.LEAVE_VIDEO_CALL";
    private static final String INTENT_ACTION_START_VIDEO_CALL_SERVICE = "com.bririnix.android.intent.action.START_VIDEO_CALL_SERVICE";
    private static final String INTENT_EXTRA_NOTIFICATION_INTENT = "notification_intent";
    /**
     * One fixed id, so each foreground request replaces the same notification and
     * stopForeground(true) removes it.
     */
    private static final int NOTIFICATION_ID_VIDEO_CALL_IN_CALL = 1910377639;
    /**
     * Set only by the start action and read by the leave action; null until a start intent has
     * been handled.
     */
    private UserSession session;

    public static Intent newIntent(Context context) {
        return new Intent(context, VideoCallService.class);
    }

    public static Intent newStartIntent(Context context, String userId) {
        Intent intent = newIntent(context);
        intent.setAction(INTENT_ACTION_START_VIDEO_CALL_SERVICE);
        intent.putExtra(AUTH_HELPER_USER_ID, userId);
        return intent;
    }

    /**
     * Carries the content intent, which makes onStartCommand enter the foreground with a
     * notification.
     */
    public static Intent newForegroundStatusIntentWithNotification(Context context, Intent notificationIntent) {
        Intent intent = newIntent(context);
        intent.setAction(INTENT_ACTION_CHANGE_VIDEO_CALL_SERVICE_FOREGROUND_STATUS);
        intent.putExtra(INTENT_EXTRA_NOTIFICATION_INTENT, notificationIntent);
        return intent;
    }

    /**
     * Has no notification extra, so onStartCommand treats it as a request to leave the foreground.
     */
    public static Intent newForegroundStatusIntent(Context context) {
        Intent intent = newIntent(context);
        intent.setAction(INTENT_ACTION_CHANGE_VIDEO_CALL_SERVICE_FOREGROUND_STATUS);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The marker returned here is passed to the closing log call before returning, so the two
        // calls bracket the command handling.
        int startAnalyticBlockMarker = Logger.a(com.facebook.profilo.provider.a.a.b, 36, -1825079450);
        // Actions other than the three listed fall through to default and do nothing.
        switch (intent.getAction()) {
            case INTENT_ACTION_START_VIDEO_CALL_SERVICE: {
                String userId = intent.getExtras().getString(AUTH_HELPER_USER_ID);
                this.session = UserSessionManager.instance.getSession(userId);
                break;
            }
            case INTENT_ACTION_LEAVE_VIDEO_CALL:
                VideoCallController.instance.leaveCall(this.session, getApplicationContext());
                stopForeground(true);
                break;
            case INTENT_ACTION_CHANGE_VIDEO_CALL_SERVICE_FOREGROUND_STATUS: {
                Intent notificationIntent = (Intent) intent.getParcelableExtra(INTENT_EXTRA_NOTIFICATION_INTENT);
                // A missing extra, as sent by newForegroundStatusIntent, removes the foreground
                // notification.
                if (notificationIntent == null) {
                    stopForeground(true);
                    break;
                }
                Notification notification;
                // With the experiment off, notification stays null and startForeground is skipped,
                // so foreground state is left as it was rather than dropped.
                if (!AccessExperiments.videoCallOngoingSystemNotificationEnabled.get().booleanValue()) {
                    notification = null;
                } else {
                    // FLAG_ACTIVITY_NEW_TASK
                    Intent contentIntent = notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setPackage(getPackageName());
                    String string = getString(R.string.videocall_ongoing_notification_text);
                    Builder builder = new Builder(this).setContentTitle(getString(R.string.instagram));
                    builder.setContentIntent(PendingIntent.getActivity(this, 0, contentIntent, 0));
                    builder.setSmallIcon(R.drawable.video_call);
                    Builder styledBuilder = builder.setStyle(new BigTextStyle().bigText(string)).setContentText(string);
                    // FLAG_ONGOING_EVENT
                    styledBuilder.setOngoing(true);
                    // FLAG_AUTO_CANCEL
                    styledBuilder.setAutoCancel(true);
                    // The End action targets this same service with the leave action, so tapping
                    // it ends the call and drops the notification.
                    Intent it = new Intent(this, VideoCallService.class);
                    it.setAction(INTENT_ACTION_LEAVE_VIDEO_CALL);
                    // FLAG_CANCEL_CURRENT
                    PendingIntent leaveIntent = PendingIntent.getService(this, 0, it, PendingIntent.FLAG_CANCEL_CURRENT);
                    String endText = getString(R.string.videocall_end);
                    styledBuilder.addAction(new Action(0, endText, leaveIntent));
                    styledBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                    notification = styledBuilder.build();
                    // FLAG_NO_CLEAR
                    notification.flags |= 32;
                }
                if (notification != null) {
                    startForeground(NOTIFICATION_ID_VIDEO_CALL_IN_CALL, notification);
                }
                break;
            }
            default:
                break;
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 37, -1947503544, startAnalyticBlockMarker);
        // START_NOT_STICKY
        return 2;
    }
}
