package com.bririnix.video.live.livewith.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.camera.capture.CameraFactory;
import com.bririnix.camera.capture.CaptureController;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.video.live.api.LiveApi;
import com.bririnix.video.live.streaming.common.BroadcastController;
import com.bririnix.video.live.livewith.logging.LiveWithLogger;
import com.bririnix.video.live.streaming.controller.GuestStreamingController;
import com.bririnix.video.live.ui.streaming.BroadcastView;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;
import com.dalnera.user.store.UserStore;
import com.facebook.optic.bj;

/**
 * The live-with guest's screen, while the guest is on the host's broadcast: the guest's own camera
 * preview, the time on air, and the broadcast's status, asked for every few seconds (once the
 * broadcast has finished, the guest's stream ends). When it ends the end screen shows both
 * avatars; closing hands the result, and an error message if any, back to the opening screen.
 */
public class IgLiveWithGuestFragment extends BaseFragment {
    public static final String ARGUMENT_BROADCAST_ID = "IgLiveWithGuestFragment.ARGUMENT_BROADCAST_ID";
    public static final String ARGUMENT_HOST_ID = "IgLiveWithGuestFragment.ARGUMENT_HOST_ID";
    /** How often the broadcast's status is asked for while on air, in ms. */
    static final long POLL_INTERVAL_MS = 5000L;

    /** The guest's session: its user is the guest. */
    public UserSession guestInfo;
    public User host;
    public String broadcastId;
    public LiveWithLogger metrics;
    /** The guest's stream into the broadcast; null once it has ended. */
    public GuestStreamingController streamer;
    public BroadcastPoll pollController;
    public final BroadcastView.BroadcastTimer timer = new BroadcastView.BroadcastTimer();
    /** The guest's view of their own camera; it also says which camera is on. */
    public CameraPreview cameraPreview;
    public CameraPreview cameraInfo;
    public View previewContainer;
    public EndOverlay endOverlay;
    public Animator endAnimation;
    public ViewStub endHolder;
    public int previewWidth;
    public int previewHeight;
    public boolean previewVisible;
    public boolean ended;
    public boolean endScreenShown;

    @Override
    public String getModuleName() {
        return "live_with_guest";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        this.guestInfo = UserSessionManager.instance.getSession(arguments.getString("AuthHelper.USER_ID"));
        this.broadcastId = arguments.getString(ARGUMENT_BROADCAST_ID);
        String hostId = arguments.getString(ARGUMENT_HOST_ID);
        this.host = UserStore.getInstance(this.guestInfo).get(hostId);
        this.metrics = new LiveWithLogger(this, this.broadcastId, hostId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iglive_livewith_guest, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.previewContainer = view.findViewById(R.id.iglive_livewith_guest_preview_container);
        this.endOverlay = new EndOverlay(view.findViewById(R.id.iglive_livewith_guest_end_overlay));
        this.endHolder = (ViewStub) view.findViewById(R.id.iglive_livewith_guest_end_stub);
        this.endAnimation = ObjectAnimator.ofFloat(this.endOverlay.overlayView, View.ALPHA, 0f, 1f);
        CaptureController preview = CameraFactory.createPreview(getContext());
        ((FrameLayout) this.previewContainer).addView(preview.getTextureView());
        this.cameraPreview = new CameraPreview(preview);
        this.cameraInfo = this.cameraPreview;
        this.previewWidth = getResources().getDisplayMetrics().widthPixels;
        this.previewHeight = getResources().getDisplayMetrics().heightPixels;
        this.cameraPreview.startPreview(this.previewWidth, this.previewHeight, true);
        this.previewVisible = true;
        // The guest's stream into the broadcast; it ends with the broadcast (BroadcastPoll).
        this.streamer = new GuestStreamingController(getContext(), this.guestInfo, null, new BroadcastController(getContext(), this.guestInfo, null, null),
                CameraFactory.createCameraController(), this, this.metrics);
        this.pollController = new BroadcastPoll(this);
        this.pollController.start();
        this.timer.start();
        setBroadcasting(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.pollController.cancel();
        if (this.streamer != null) {
            this.streamer.stop();
            this.streamer.release();
            this.streamer = null;
        }
        if (this.cameraPreview != null) {
            this.cameraPreview.release();
            this.cameraPreview = null;
            this.cameraInfo = null;
        }
        setBroadcasting(false);
    }

    /** The hosting screen's action bar (hidden once the end screen shows). */
    public ActionBarService getActionBar() {
        return ((ActionBarActivity) getActivity()).getActionBarService();
    }

    /** Keeps the screen on while the guest is on the air. */
    public void setBroadcasting(boolean broadcasting) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (broadcasting) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void showError(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Closes the guest's screen: its activity finishes with RESULT_OK on success (else
     * RESULT_CANCELED), the extras (e.g. "IgLive.error_message") in its result.
     */
    public static void closeWithResult(IgLiveWithGuestFragment fragment, boolean success, Bundle extras) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        fragment.metrics.endTimeMs = SystemClock.elapsedRealtime();
        Intent data = new Intent();
        if (extras != null) {
            data.putExtras(extras);
        }
        activity.setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        activity.finish();
    }

    /** The guest's view of their own camera. */
    public static final class CameraPreview {
        private final CaptureController preview;

        CameraPreview(CaptureController preview) {
            this.preview = preview;
        }

        /** Starts the preview with the front or the back camera (the size is the view's). */
        public void startPreview(int width, int height, boolean frontFacing) {
            this.preview.setFacing(frontFacing ? bj.FRONT : bj.BACK);
            this.preview.show();
            this.preview.startPreview();
        }

        public void stopPreview() {
            this.preview.stopPreview();
        }

        public void release() {
            this.preview.release(null);
        }

        public bj getFacing() {
            return this.preview.getCameraFacing();
        }
    }

    /** The dark layer that fades in over the preview when the broadcast ends. */
    public static final class EndOverlay {
        public final View overlayView;

        EndOverlay(View overlayView) {
            this.overlayView = overlayView;
        }
    }

    /**
     * Asks for the broadcast's status every {@link #POLL_INTERVAL_MS} while on the air; once the
     * broadcast has finished, the guest's stream ends (and with it the screen shows its end).
     */
    public static final class BroadcastPoll implements Runnable {
        private final IgLiveWithGuestFragment fragment;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean cancelled;

        BroadcastPoll(IgLiveWithGuestFragment fragment) {
            this.fragment = fragment;
        }

        void start() {
            this.cancelled = false;
            this.handler.postDelayed(this, POLL_INTERVAL_MS);
        }

        public void cancel() {
            this.cancelled = true;
            this.handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (this.cancelled) {
                return;
            }
            ApiRequest<LiveBroadcastItem> request = LiveApi.getBroadcastInfo(this.fragment.guestInfo, this.fragment.broadcastId);
            request.callback = new ApiCallback<LiveBroadcastItem>() {
                @Override
                public void onSuccess(LiveBroadcastItem broadcast) {
                    if (cancelled) {
                        return;
                    }
                    if (broadcast != null && broadcast.isFinished() && fragment.streamer != null) {
                        fragment.streamer.endBroadcast();
                    } else {
                        handler.postDelayed(BroadcastPoll.this, POLL_INTERVAL_MS);
                    }
                }

                @Override
                public void onFail(com.dalnera.common.api.base.ApiError<LiveBroadcastItem> error) {
                    if (!cancelled) {
                        handler.postDelayed(BroadcastPoll.this, POLL_INTERVAL_MS);
                    }
                }
            };
            this.fragment.schedule(request);
        }
    }
}
