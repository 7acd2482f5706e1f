package com.bririnix.video.videocall;

import static com.dalnera.common.network.api.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.DirectScreens;
import com.bririnix.igrtc.codec.ConnectionState;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.video.common.BaseRtcSession;
import com.bririnix.video.videocall.activity.VideoCallActivity;
import com.bririnix.video.videocall.session.VideoCallSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.standin.server.StandInState;
import com.facebook.rti.push.service.FbnsService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.webrtc.PeerConnection;

import java.util.Set;

/**
 * A video chat of ada's thread with grace, from the thread's Video chat button, against the
 * stand-in API server (which keeps the calls and their members) and the WebRTC stand-in (which
 * negotiates but carries no media): started and rung to grace, its controls, ended, and grace's
 * call joined, from the thread or from its ring's notification.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    @Rule
    public final DirectScreens direct = new DirectScreens();
    private final StandInApi api = this.direct.api;

    @Before
    public void grantCameraAndMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    @Test
    public void startsAVideoChatThatRingsGraceAndEndsIt() throws Exception {
        VideoCallActivity call = openCallScreen();
        StandInState state = this.api.server.state;
        String ada = state.byUsername("ada").pk;
        String callId = await(() -> {
            synchronized (state) {
                for (StandInState.Message item : state.threads.get(0).items) {
                    if (item.itemType.equals("video_call_event") && item.sender.pk.equals(ada)) {
                        return (String) ((java.util.Map<?, ?>) item.content).get("vc_id");
                    }
                }
                return null;
            }
        });
        assertNotNull(callId);
        synchronized (state) {
            assertEquals(Set.of(ada), state.calls.get(callId));
        }
        DirectScreens.tap(call.findViewById(R.id.videocall_leave_button));
        assertNotNull(await(() -> {
            synchronized (state) {
                return state.calls.containsKey(callId) ? null : state;
            }
        }));
    }

    @Test
    public void theCallsAudioAndVideoEachGoOffWithOneTap() throws Exception {
        VideoCallActivity call = openCallScreen();
        // The call's session runs (the server answered its join) before the taps, as the user sees the call going.
        BaseRtcSession rtc = await(() -> {
            BaseRtcSession running = VideoCallSession.getInstance(UserSessionManager.instance.getSession(), call).getCall().rtcSession;
            return running != null && running.sessionId != null ? running : null;
        });
        assertNotNull(rtc);
        View video = call.findViewById(R.id.videocall_video_toggle);
        View audio = call.findViewById(R.id.videocall_audio_toggle);
        assertTrue(audio.isActivated() && video.isActivated());
        DirectScreens.tap(audio);
        assertFalse(audio.isActivated());
        assertTrue(video.isActivated());
        DirectScreens.tap(video);
        assertFalse(video.isActivated());
        // The video's track is let go on the session's own thread, whose word comes back before the leave, as a user's later tap finds it.
        rtc.webRtcClient.executor2.submit(() -> { }).get();
        DirectScreens.settle();
        // The call ends as it began, by the user's tap, so no call of this test is left going.
        DirectScreens.tap(call.findViewById(R.id.videocall_leave_button));
    }

    @Test
    public void aCallWhoseConnectionDropsAndComesBackAtOnceStillMutesWithOneTap() throws Exception {
        VideoCallActivity call = openCallScreen();
        // The call runs and its peer is connected.
        BaseRtcSession rtc = await(() -> {
            BaseRtcSession running = VideoCallSession.getInstance(UserSessionManager.instance.getSession(), call).getCall().rtcSession;
            return running != null && running.sessionId != null && running.state == ConnectionState.CONNECTED ? running : null;
        });
        assertNotNull(rtc);
        // The network drops and is back at once: WebRTC tells both before the app's queued events run.
        rtc.webRtcClient.peerObserver.onIceConnectionChange(PeerConnection.IceConnectionState.DISCONNECTED);
        rtc.webRtcClient.peerObserver.onIceConnectionChange(PeerConnection.IceConnectionState.CONNECTED);
        rtc.webRtcClient.executor2.submit(() -> { }).get();
        DirectScreens.settle();
        DirectScreens.tap(call.findViewById(R.id.videocall_audio_toggle));
        rtc.webRtcClient.executor2.submit(() -> { }).get();
        // The WebRTC client holds the microphone off (its audio track takes this flag).
        assertTrue(rtc.webRtcClient.isClosed);
        DirectScreens.tap(call.findViewById(R.id.videocall_leave_button));
    }

    @Test
    public void joinsTheVideoChatThatGraceStartedInTheThread() throws Exception {
        StandInState state = this.api.server.state;
        // grace's app starts a video chat and links it to her thread with ada, which rings ada.
        String joined = this.direct.postAs("grace", "video_call/join/", "sdp_offer=v%3D0&device_id=grace-phone");
        String callId = joined.replaceAll(".*\"video_call_id\": *\"([^\"]+)\".*", "$1");
        this.direct.postAs("grace", "direct_v2/threads/" + state.threads.get(0).id + "/add_video_call/", "video_call_id=" + callId);
        openCallScreen();
        String ada = state.byUsername("ada").pk;
        assertNotNull(await(() -> {
            synchronized (state) {
                return state.calls.get(callId).contains(ada) ? state : null;
            }
        }));
        synchronized (state) {
            assertEquals(Set.of(state.byUsername("grace").pk, ada), state.calls.get(callId));
            assertEquals(1, state.calls.size());
        }
    }

    @Test
    public void joinsTheCallThatRingsFromItsNotification() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.direct.startMain();
        StandInState state = this.api.server.state;
        String ada = state.byUsername("ada").pk;
        // Her device takes pushes: the app's start registers it for her.
        assertNotNull(await(state, () -> state.pushDevices.containsValue(ada) ? ada : null));
        // grace's app starts a video chat and links it to her thread with ada, which rings ada's device.
        String joined = this.direct.postAs("grace", "video_call/join/", "sdp_offer=v%3D0&device_id=grace-phone");
        String callId = joined.replaceAll(".*\"video_call_id\": *\"([^\"]+)\".*", "$1");
        this.direct.postAs("grace", "direct_v2/threads/" + state.threads.get(0).id + "/add_video_call/", "video_call_id=" + callId);
        String ring;
        synchronized (state) {
            ring = state.pushes.get(state.pushes.size() - 1).get("data");
        }
        // The push service hands the ring to her device; she taps the notification.
        FbnsService.deliver(context, ring);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // (The thread's new event may show a message notification beside it.)
        Notification shown = await(() -> {
            for (Notification posted : notifications.getAllNotifications()) {
                if ("grace started a video chat".equals(shadowOf(posted).getContentText().toString())) {
                    return posted;
                }
            }
            return null;
        });
        // Its tap opens the main screen on the ring's link, which opens the call's screen: ada joins the call.
        shown.contentIntent.send();
        MainActivity main = this.direct.start(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        this.direct.startNext(main, VideoCallActivity.class);
        assertNotNull(await(() -> {
            synchronized (state) {
                return state.calls.get(callId).contains(ada) ? state : null;
            }
        }));
        synchronized (state) {
            assertEquals(Set.of(state.byUsername("grace").pk, ada), state.calls.get(callId));
        }
    }

    /** Opens ada's thread with grace from the direct page and taps Video chat: the call's screen. */
    private VideoCallActivity openCallScreen() throws Exception {
        this.direct.openThread("Tape it into the log book");
        ScreenTests.find(this.direct.thread.getWindow().getDecorView(), "Video chat", false).performClick();
        Intent call = await(() -> shadowOf(this.direct.thread).getNextStartedActivity());
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        VideoCallActivity screen = this.direct.start(VideoCallActivity.class, call);
        DirectScreens.settle();
        return screen;
    }
}
