package com.bririnix.video.videocall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.igrtc.webrtc.ScalableVideoView;
import com.bririnix.video.videocall.controller.VideoCallController;
import com.bririnix.video.videocall.intf.VideoCallSource;
import com.bririnix.video.videocall.model.VideoCallParticipantHolder;
import com.bririnix.video.videocall.model.VideoCallPermissions;
import com.bririnix.video.videocall.presenter.CallParticipantBinding;
import com.bririnix.video.videocall.presenter.CallParticipantsManager;
import com.bririnix.video.videocall.presenter.CallPresenter;
import com.bririnix.video.videocall.presenter.CallStateManager;
import com.bririnix.video.videocall.presenter.CallVideoLayout;
import com.bririnix.video.videocall.presenter.CallViewBinder;
import com.bririnix.video.videocall.presenter.CallViewBundle;
import com.bririnix.video.videocall.presenter.RendererPool;
import com.bririnix.video.videocall.presenter.ViewDetacher;
import com.bririnix.video.videocall.presenter.ViewPresenterPair;
import com.bririnix.video.videocall.session.CallHolderProvider;
import com.bririnix.video.videocall.session.VideoCallCameraController;
import com.bririnix.video.videocall.session.VideoCallSession;
import com.bririnix.video.videocall.stats.VideoCallStatsManager;
import com.bririnix.video.videocall.view.CallControlsOverlay;
import com.bririnix.video.videocall.view.CallControlsTouchHandler;
import com.bririnix.video.videocall.view.CallEndedScreen;
import com.bririnix.video.videocall.view.CallGestureListener;
import com.bririnix.video.videocall.view.CallViewHolder;
import com.bririnix.video.videocall.view.CameraPermissionClickListener;
import com.bririnix.video.videocall.view.LocalCameraView;
import com.bririnix.video.videocall.view.VideoCallParticipantController;
import com.bririnix.video.videocall.view.VideoCallSurfaceContainerView;
import com.dalnera.base.activity.BaseActivity;
import com.dalnera.model.videocall.VideoCallInfo;
import com.dalnera.permissions.PermissionEmptyStateController;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.viewstub.ViewSupplier;

import java.util.ArrayList;
import java.util.List;

/**
 * The video call screen. It is started for a call to join (its id and server data), for a new call
 * with the given users, or for a new call in a Direct thread; close() ends the screen when the call
 * is over. onCreate builds the call's presenter (CallPresenter with CallStateManager over the
 * controls, CallParticipantsManager over the tiles and the local camera view, CallViewBinder over
 * the end screen) on layout/videocall_activity, then joins the call that the extras name, or
 * creates one. Without the camera permission, a prompt asks for it.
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

    /** The most avatars the participant strip shows. */
    static final int MAX_AVATARS = 4;

    CallPresenter presenter;
    CallParticipantsManager participants;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocall_activity);
        Intent intent = getIntent();
        UserSession session = UserSessionManager.instance.getSession();
        VideoCallSession callSession = VideoCallSession.getInstance(session, getApplicationContext());
        VideoCallController controller = new VideoCallController(callSession, new VideoCallCameraController(this),
                com.bririnix.video.videocall.intf.VideoCallController.instance == null
                        ? null : com.bririnix.video.videocall.intf.VideoCallController.instance.getThread());

        ViewGroup root = (ViewGroup) findViewById(R.id.videocall_root);
        CallControlsOverlay controls = new CallControlsOverlay(root, findViewById(R.id.videocall_top_bar),
                findViewById(R.id.videocall_leave_button), findViewById(R.id.videocall_extra_controls),
                findViewById(R.id.videocall_bottom_bar), (ImageView) findViewById(R.id.videocall_audio_toggle),
                (ImageView) findViewById(R.id.videocall_video_toggle), findViewById(R.id.videocall_camera_switch),
                findViewById(R.id.videocall_secondary_actions), new CallGestureListener(this),
                new CallControlsTouchHandler(), new FastOutSlowInInterpolator());
        CallStateManager stateManager = new CallStateManager(controls, controller);

        List<String> participantIds = intent.getStringArrayListExtra(EXTRA_USERS);
        if (participantIds == null) {
            participantIds = new ArrayList<>();
            if (intent.getStringExtra(EXTRA_USER_ID) != null) {
                participantIds.add(intent.getStringExtra(EXTRA_USER_ID));
            }
        }
        VideoCallParticipantController tiles = new VideoCallParticipantController(root,
                (LinearLayout) findViewById(R.id.videocall_participants),
                (HorizontalScrollView) findViewById(R.id.videocall_participants_scroll),
                (TextView) findViewById(R.id.videocall_status),
                (VideoCallSurfaceContainerView) findViewById(R.id.videocall_surface_container),
                new ViewSupplier<View>((ViewStub) findViewById(R.id.videocall_avatars_stub)), MAX_AVATARS);
        this.participants = new CallParticipantsManager(session.user, participantIds, new LocalCameraView(this),
                new RendererPool(this), tiles, callSession.callManager, controller,
                new VideoCallStatsManager(new CallHolderProvider(callSession.getCall())),
                new CallParticipantBinding(session, stateManager), false);
        CallViewBinder endScreen = new CallViewBinder(new CallEndedScreen((ViewStub) findViewById(R.id.videocall_end_screen_stub)), this);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Made here, on the UI thread (create waits for the UI thread to make it: for callers off it).
        this.presenter = new CallPresenter(this, controller, stateManager, this.participants, endScreen,
                new CallVideoLayout(new ScalableVideoView(this, 100L), width, height));
        this.participants.start();

        if (!PermissionHelper.hasPermissions(this, VideoCallPermissions.CAMERA)) {
            showCameraPrompt(root, callSession);
        }
        VideoCallSource source = intent.getParcelableExtra(EXTRA_SOURCE);
        String callId = intent.getStringExtra(EXTRA_CALL_ID);
        if (callId != null) {
            controller.joinCall(new VideoCallInfo(callId, intent.getStringExtra(EXTRA_SERVER_DATA)), source);
        } else {
            controller.createCall(source);
        }
    }

    /** The camera prompt over the call: its link asks for the camera, or sends to the settings. */
    private void showCameraPrompt(ViewGroup root, VideoCallSession callSession) {
        CallViewHolder holder = new CallViewHolder(root);
        VideoCallParticipantHolder local = callSession.callManager.participants.get(callSession.callManager.localParticipant.id);
        CallViewBundle bundle = new CallViewBundle(local, holder);
        bundle.controller = new VideoCallPermissions(this);
        holder.callController = new ViewPresenterPair(bundle, new ViewDetacher(bundle));
        holder.cameraPermission = new PermissionEmptyStateController(root, R.layout.permission_empty_state_view);
        holder.cameraPermission.titleView.setText(R.string.camera_permission_rationale_title);
        holder.cameraPermission.messageView.setText(R.string.camera_permission_rationale_message);
        holder.cameraPermission.linkView.setText(R.string.camera_permission_rationale_link);
        holder.cameraPermission.linkView.setOnClickListener(new CameraPermissionClickListener(holder));
    }

    /** Ends the screen (the call ended and its end screen was dismissed). */
    public void close() {
        finish();
    }
}
