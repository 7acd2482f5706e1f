/*
 * Base for a live broadcast capture screen. It owns the user session, camera controller, broadcast
 * controller, keyboard detector and the optional debug and face effect overlays, and leaves the
 * broadcast flow itself to subclasses through abstract hooks. onCreate builds the non-view state
 * from the fragment arguments, onViewCreated binds views and overlays to that state, and
 * onDestroyView drops view references and event bus registrations. Keyboard offsets reach
 * onOffsetChanged, which moves the header and the viewer list. Subclasses must call initCommentBar
 * before the viewer list or keyboard offsets are used, and setupGestureDetector to route gestures
 * to BaseCaptureGestureListener.
 */
package com.bririnix.video.live.ui.comments;

import com.dalnera.settings.prefs.AppPreferences;
import com.dalnera.base.activity.tabactivity.TabBarController;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.camera.capture.CameraController;
import com.bririnix.camera.capture.CameraFactory;
import com.bririnix.camera.mpfacade.EffectListEvent;
import com.bririnix.camera.mpfacade.SimpleEvent;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.notifications.inapp.InAppNotificationManager;
import com.bririnix.video.live.analytics.LiveFrame;
import com.bririnix.video.live.guest.BroadcastStates;
import com.bririnix.video.live.guest.GuestEligibility;
import com.bririnix.video.live.guest.RefreshListener;
import com.bririnix.video.live.guest.ResultListener;
import com.bririnix.video.live.livewith.model.EntryPoint;
import com.bririnix.video.live.camera.FrameSize;
import com.bririnix.video.live.streaming.common.BroadcastController;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.ui.widget.keyboard.KeyboardDetector;
import com.dalnera.common.ui.widget.keyboard.KeyboardOffsetListener;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.creation.capture.quickcapture.faceeffectui.FaceEffectUi;
import com.dalnera.creation.capture.quickcapture.state.QuickCaptureState;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.statusbar.StatusBarUtil;
import com.dalnera.user.account.User;
import com.dalnera.util.format.CompactNumberFormatter;

import java.lang.ref.WeakReference;

public abstract class IgLiveBaseCaptureFragment extends BaseFragment implements KeyboardOffsetListener,
                                                                                RefreshListener,
                                                                                ResultListener {

    public View viewerCountContainer;
    protected TextView viewerCountText;
    protected TextView liveLabel;
    public UserSession userSession;
    public CameraController captureManager;
    public BroadcastController liveStreamingSession;
    /**
     * Gets this fragment as a listener in onCreate; it is started in onStart and stopped in
     * onStop, where its activity is also cleared.
     */
    private KeyboardDetector helper;
    /**
     * Set only by initCommentBar and cleared in onDestroyView; showBroadcastViewers and
     * onOffsetChanged use it without a null check.
     */
    public ViewersListController commentInput;
    /**
     * Read by BaseCaptureGestureListener: while true, upward flings are not forwarded to the
     * broadcast controller.
     */
    public boolean isForeground = false;
    public FaceFilterController faceEffectOverlay;
    /**
     * Created in onCreate only when the debug preference or the nerd-stats experiment is on, and
     * set to null in onDestroy.
     */
    public CaptureDebugController debugOverlay;
    private FaceEffectUi faceEffectUi;

    public IgLiveBaseCaptureFragment() {}

    protected final void setupGestureDetector(View v) {
        // The detector goes to LiveTouchListener along with the camera controller and the
        // broadcast's effect facade, so liveStreamingSession from onCreate must already exist.
        GestureDetector detector = new GestureDetector(getContext(), new BaseCaptureGestureListener(this));
        v.setOnTouchListener(new LiveTouchListener(getContext(), v, detector, captureManager, liveStreamingSession.effectFacade));
    }

    protected final void initCommentBar(View v) {
        commentInput = new ViewersListController(userSession, this, v, this, getLiveState());
    }

    @Override
    public void onRefresh() {
    }

    public final void showBroadcastViewers() {
        // Only the STARTED and LIVE states open the list; in any other state this throws
        // IllegalStateException.
        int type = getLiveState().getGuestLimit();
        if(type == BroadcastStates.STARTED || type == BroadcastStates.LIVE) {
            getBroadcastController().onShowViewers();

            ViewersListController comments = commentInput;
            String broadcastId = getBroadcastId();
            ViewerListType viewerList = ViewerListType.BROADCAST_VIEWERS;

            comments.show(broadcastId, viewerList);
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public void onAnalyticsEvent(AnalyticsEvent event) {
    }

    /** The camera's frame size came, or the camera failed: the same as {@link #onStreamError}. */
    public final void onFrameSizeLoaded(FrameSize frameSize, Exception exception) {
        onStreamError(frameSize, exception);
    }

    /** A viewer was tapped in the viewer list: the same as {@link #onUserLoaded}. */
    public final void onViewerTapped(EntryPoint entryPoint, User user) {
        onUserLoaded(entryPoint, user);
    }

    /** Logs the viewer list shown: how many viewers, and how many of them may go live as guests. */
    public final void onViewersLoaded(int viewerCount, int eligibleCount, EntryPoint entryPoint) {
        AnalyticsEvent event = AnalyticsEvent.obtain("ig_live_viewer_list_loaded", this)
                .addString("broadcast_id", getBroadcastId())
                .addString("source", entryPoint.analyticsName)
                .addInt("viewer_count", viewerCount)
                .addInt("eligible_guest_count", eligibleCount);
        ForwardingAnalyticsLogger.getInstance().reportEvent(event);
    }

    /** Logs the broadcaster's switch of face effect, from the previous one to the new one. */
    public final void logFaceEffectChange(boolean hasEffect, String previousId, String previousName, String newId, String newName) {
        AnalyticsEvent event = AnalyticsEvent.obtain("ig_live_face_effect_change", this)
                .addString("broadcast_id", getBroadcastId())
                .addBoolean("has_effect", hasEffect)
                .addString("previous_effect_id", previousId)
                .addString("previous_effect_name", previousName)
                .addString("effect_id", newId)
                .addString("effect_name", newName);
        ForwardingAnalyticsLogger.getInstance().reportEvent(event);
    }

    /**
     * onStart calls this with 8 (View.GONE) and onStop with 0 (View.VISIBLE); nothing happens when
     * the root activity is not a TabBarController.
     */
    private void setRootTabBarVisibility(int visibility) {
        if(getRootActivity() instanceof TabBarController) {
            ((TabBarController) getRootActivity()).setTabBarVisibility(visibility);
        }
    }

    protected final void bindBroadcastInfo(LiveFrame frame) {
        if(debugOverlay != null) {
            CaptureDebugController debug = debugOverlay;
            // The frame is held weakly, so the overlay does not keep it alive; its text is written
            // now only when a debug holder exists and is visible.
            debug.broadcastInfo = new WeakReference<>(frame);
            if(debug.debugHolder != null && debug.debugHolder.isVisible()) {
                CaptureDebugHolder holder = debug.debugHolder;
                String info = frame.getDebugText();
                holder.debugTextHolder.getView().setText(info);
            }
        }
    }

    public final void shareMedia(String media, String mediaId, String mediaPk, String liveShareType, String location) {
        // The share fragment comes from the direct inbox controller, with this fragment as its
        // last argument, and is then pushed on the activity's back stack.
        BaseFragment shareable = DirectManager.instance.getInboxController().createShareFragment(media, userSession.userId, mediaId, mediaPk, liveShareType, location, this);

        BackStackRequest.from(getActivity()).show(shareable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle method brackets its work with profiler markers; the value returned by the
        // opening call is passed to the closing one.
        int annotation = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -509561491);

        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments bundle must be present; its user id selects the session from
        // UserSessionManager.
        String uid = bundle.getString("AuthHelper.USER_ID");

        userSession = UserSessionManager.instance.getSession(uid);

        captureManager = CameraFactory.createCameraController();

        helper = new KeyboardDetector();
        // Registering this fragment makes onOffsetChanged receive keyboard offset changes once
        // onStart starts the detector.
        helper.listeners.add(this);

        String effectId = bundle.getString("IgLiveBaseCaptureFragment.ARGUMENTS_KEY_EXTRA_FACE_EFFECT_ID");

        // The optional face effect id from the arguments goes to the BroadcastController;
        // onViewCreated and onDestroyView later check its effectFacade for null to decide whether
        // face effect state exists.
        liveStreamingSession = new BroadcastController(getContext(), userSession, effectId, new PanelDismisser(this));

        //Is debug tools enabled
        AppPreferences manager = AppPreferences.getInstance();
        // Either the stored preference or the experiment creates the debug overlay, but
        // onViewCreated shows it right away only when the preference is set.
        if(manager.prefs.getBoolean("show_instavideo_debug", false) || AccessExperiments.liveNerdStatsEnabled.getValue()) {
            debugOverlay = new CaptureDebugController();
        }

        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -761263915, annotation);
    }

    @Override
    public void onDestroy() {
        int annotation = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -997413359);

        super.onDestroy();
        debugOverlay = null;

        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -848852103, annotation);
    }

    @Override
    public void onDestroyView() {
        int annotation = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1158156363);

        super.onDestroyView();

        liveLabel = null;
        viewerCountContainer = null;
        viewerCountText = null;

        BroadcastController session = liveStreamingSession;
        // Only when an effect facade exists are the session's UI reference cleared and its effect
        // list and camera listeners removed from the event bus.
        if(session.effectFacade != null) {
            session.liveUi = null;
            EventBus.instance.unregister(EffectListEvent.class, session.effectListener)
                    .unregister(SimpleEvent.class, session.cameraListener);
        }

        if(faceEffectOverlay != null) {
            faceEffectOverlay.listener = null;
        }

        if(debugOverlay != null) {
            CaptureDebugController debug = debugOverlay;
            debug.hide();
            debug.broadcastInfo = null;
            // The debug controller lives until onDestroy, so its holder and frame reference are
            // cleared here, and the next onViewCreated attaches a new holder.
            debug.debugHolder = null;
        }

        commentInput = null;

        // Mirrors onResume, which calls setFullscreen with false; here the same window and view
        // get true.
        StatusBarUtil.setFullscreen(getRootActivity().getWindow(), getView(), true);

        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -341934840, annotation);
    }

    @Override
    public void onPause() {
        int annotation = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1418183282);

        super.onPause();

        // This fragment sets the flag in onResume and clears it here.
        InAppNotificationManager.getInstance().inLiveCapture = false;

        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1141358614, annotation);
    }

    @Override
    public void onResume() {
        int annotation = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 335441214);

        super.onResume();

        Window window = getRootActivity().getWindow();
        StatusBarUtil.setFullscreen(window, getView(), false);

        InAppNotificationManager.getInstance().inLiveCapture = true;

        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -436717110, annotation);
    }

    @Override
    public void onStart() {
        int annotation = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1360808896);

        super.onStart();
        setRootTabBarVisibility(8);
        helper.start(getActivity());

        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 118911303, annotation);
    }

    @Override
    public void onStop() {
        int annotation = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1211252394);

        super.onStop();
        // Undoes onStart: the tab bar becomes visible again, and the keyboard detector is stopped
        // and released from the activity.
        setRootTabBarVisibility(0);

        KeyboardDetector helper = this.helper;
        helper.stop();
        helper.activity = null;

        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1093680424, annotation);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Face effect state is built only when the broadcast controller has an effect facade;
        // without one, faceEffectOverlay and faceEffectUi stay null.
        boolean liveHasFaceEffect = liveStreamingSession.effectFacade != null;
        if(liveHasFaceEffect) {
            QuickCaptureState liveFaceEffectState = new QuickCaptureState();
            // The new capture state goes to the subclass through setCaptureState and is also
            // handed to the FaceFilterController created below.
            setCaptureState(liveFaceEffectState);

            // The root view is cast to ViewGroup for FaceEffectUi, so the layout's root must be a
            // ViewGroup.
            ViewGroup quickCaptureRootView = (ViewGroup) v;
            this.faceEffectUi = new FaceEffectUi(quickCaptureRootView);

            ItemHolder statePrinter = new ItemHolder(this);

            faceEffectOverlay = new FaceFilterController(
                v, liveStreamingSession.effectFacade,
                liveFaceEffectState, liveStreamingSession.selectedEffectIndex,
                getArguments().getBoolean("IgLiveBaseCaptureFragment.ARGUMENTS_KEY_EXTRA_EMPLOYEE_MODE"),
                statePrinter, faceEffectUi
            );
        }

        liveLabel = (TextView) v.findViewById(R.id.iglive_label);

        viewerCountContainer = v.findViewById(R.id.iglive_view_count_container);
        // Stays hidden until setViewerCount reports a nonzero count.
        viewerCountContainer.setVisibility(View.GONE);
        viewerCountText = (TextView) viewerCountContainer.findViewById(R.id.iglive_view_count);

        if(debugOverlay != null) {
            CaptureDebugHolder debugHolder = new CaptureDebugHolder(v);
            debugOverlay.debugHolder = debugHolder;

            AppPreferences manager = AppPreferences.getInstance();
            // Rereads only the preference, so when only the experiment created the overlay, it is
            // bound here but not shown.
            boolean showVideoDebug = manager.prefs.getBoolean("show_instavideo_debug", false);

            if(showVideoDebug) {
                debugOverlay.show();
            }
        }

        // The live label and the viewer count container each get a DragStateBuilder touch handler
        // with its own listener built on this fragment.
        DragStateBuilder builder = new DragStateBuilder(liveLabel);
        builder.listener = new ViewersGestureListener(this);
        builder.build();
        builder = new DragStateBuilder(viewerCountContainer);
        builder.listener = new ViewersLongPressListener(this);
        builder.build();
    }

    public void onStreamReady() {
        // no op
    }

    /**
     * Uses views bound in onViewCreated, so it must not run after onDestroyView. Zero hides the
     * counter; any other value, for example 1500, is formatted by CompactNumberFormatter and
     * shown.
     */
    public final void setViewerCount(int viewersCount) {
        if(viewersCount == 0) {
            viewerCountContainer.setVisibility(View.GONE);
        } else {
            viewerCountText.setText(CompactNumberFormatter.formatShortCount(viewersCount));
            viewerCountContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOffsetChanged(int keyboardOffset, boolean visible) {
        boolean needsToAdjustVideoMargin = AccessExperiments.liveMoveVideoWithKeyboardEnabled.getValue();
        if(needsToAdjustVideoMargin) {
            // The header slides up by half the keyboard offset over 100 ms; an offset of 601 gives
            // -300, since integer division truncates.
            getHeaderView().animate().setDuration(100L).translationY(-keyboardOffset / 2);
        }

        // The broadcast controller is told of every offset change, whether or not the header
        // moves.
        getBroadcastController().onKeyboardOffsetChanged(keyboardOffset);
        ViewersListController controller = commentInput;
        if(controller.isShowing()) {
            controller.updateListMargins(keyboardOffset);
            // animateContents(true) runs only when the keyboard offset is 0 and the search box
            // text trims to nothing, for example three spaces.
            if(keyboardOffset == 0) {
                EditText inputField = controller.searchEditText;
                if(TextUtils.getTrimmedLength(inputField.getText().toString()) == 0) {
                    controller.animateContents(true);
                }
            }
        }
    }

    public abstract void startBroadcast(int width, int height, EntryPoint entryPoint);

    public abstract void onStreamError(FrameSize frameSize, Exception exception);

    public abstract void onUserLoaded(EntryPoint entryPoint, User user);

    public abstract void setCaptureState(QuickCaptureState captureState);

    public abstract void setShareOptions(boolean share, String mediaId, String mediaUri, String thumbnailUri, String broadcastId);

    public abstract void onBroadcastEnded();

    public abstract CommentInputPanel getBroadcastController();

    /**
     * showBroadcastViewers compares its getGuestLimit value with the broadcast states.
     */
    public abstract GuestEligibility getLiveState();

    public abstract View getHeaderView();

    public abstract void onDoubleTapped();

    public abstract String getBroadcastId();

}
