// SHELL
package com.bririnix.video.videocall.activity;

import android.content.Context;
import android.content.Intent;

import com.bririnix.video.videocall.intf.VideoCallSource;
import com.dalnera.base.activity.BaseActivity;
import com.dalnera.model.videocall.VideoCallInfo;

import java.util.ArrayList;

/**
 * The video call screen. It is started for a call to join (its id and server data), for a new call
 * with the given users, or for a new call in a Direct thread; close() ends the screen when the call
 * is over. Still to write: onCreate, which reads these extras and builds the call's presenter
 * (CallPresenter with CallStateManager, CallParticipantsManager, CallViewBinder over CallEndedScreen
 * and CallVideoLayout) on a layout of the call views, then joins or creates the call through
 * VideoCallController; the local camera view it needs (a SurfaceListenerRegistry) does not exist yet.
 */
public class VideoCallActivity extends BaseActivity {
    public static final String EXTRA_USER_ID = "VideoCallActivity.USER_ID";
    public static final String EXTRA_THREAD_ID = "VideoCallActivity.THREAD_ID";
    public static final String EXTRA_CALL_ID = "VideoCallActivity.CALL_ID";
    public static final String EXTRA_SERVER_DATA = "VideoCallActivity.SERVER_DATA";
    public static final String EXTRA_SOURCE = "VideoCallActivity.SOURCE";
    public static final String EXTRA_USERS = "VideoCallActivity.USERS";

    private static Intent createIntent(Context context, String userId, String threadId, VideoCallInfo info,
            VideoCallSource source, ArrayList<String> users) {
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_THREAD_ID, threadId);
        if (info != null) {
            intent.putExtra(EXTRA_CALL_ID, info.id);
            intent.putExtra(EXTRA_SERVER_DATA, info.encodedServerData);
        }
        intent.putExtra(EXTRA_SOURCE, source);
        if (users != null) {
            intent.putStringArrayListExtra(EXTRA_USERS, users);
        }
        // Started from a push as well as from a screen of the app.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Opens the screen to join the call that info names. */
    public static void launchCall(Context context, String userId, VideoCallInfo info, VideoCallSource source) {
        context.startActivity(createIntent(context, userId, null, info, source, null));
    }

    /** Opens the screen to join the call of a thread, whose other users are given. */
    public static void launchCallWithUsers(Context context, String threadId, VideoCallInfo info, VideoCallSource source,
            ArrayList<String> users) {
        context.startActivity(createIntent(context, null, threadId, info, source, users));
    }

    /** Opens the screen to start a new call in a thread with its users. */
    public static void launchCallInThread(Context context, String threadId, VideoCallSource source,
            ArrayList users) {
        context.startActivity(createIntent(context, null, threadId, null, source, (ArrayList<String>) users));
    }

    /** Ends the screen (the call ended and its end screen was dismissed). */
    public void close() {
        finish();
    }
}
