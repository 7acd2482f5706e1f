/*
 * A stories camera screen opened from the vertical reel list. The tab bar is hidden while its view
 * exists and shown again when the view is destroyed. onViewCreated creates and registers a
 * lifecycle delegate, adds the live status listener, then builds a CameraSession around the
 * layout's container. onDestroyView undoes these steps and drops both references. Back presses go
 * to the camera session. Recipient selection and dismissal pop this fragment and post a
 * CloseInboxEvent.
 */
package com.bririnix.reels.fragment;

import com.dalnera.base.activity.tabactivity.TabBarController;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.reels.model.CloseInboxEvent;
import com.bririnix.reels.data.model.ReelShareType;
import com.bririnix.video.live.guest.LiveController;
import com.bririnix.video.live.guest.StatusListener;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.common.events.EventBus;
import com.dalnera.creation.capture.quickcapture.CameraSession;
import com.dalnera.creation.capture.quickcapture.CaptureConfigBuilder;
import com.dalnera.creation.capture.quickcapture.listener.CaptureListener;
import com.dalnera.creation.capture.quickcapture.lifecycle.LifecycleDelegate;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;

import java.util.List;

public final class ReelVerticalListCameraFragment extends BaseFragment
        implements BackPressHandler, CaptureListener {
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private CameraSession quickCameraController;
    public UserSession userSession;
    /**
     * One instance for the fragment's lifetime; the same object must be passed to addListener and
     * removeListener.
     */
    private final StatusListener liveListener = new CameraLiveCallback(this);
    private LifecycleDelegate lifecycleDelegate;

    @Override
    public final String getModuleName() {
        return "reel_vertical_list_camera_fragment";
    }

    @Override
    public final boolean onBackPressed() {
        // With no camera session, false is returned and the host handles the back press.
        if (quickCameraController != null) {
            return quickCameraController.handleBackPressed();
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -413331608);
        super.onCreate(savedInstanceState);
        String userId = getArguments().getString("AuthHelper.USER_ID");
        userSession = UserSessionManager.instance.getSession(userId);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1038029089, traceId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 231013976);
        // 8 is View.GONE; onDestroyView passes 0, View.VISIBLE, to restore the tab bar.
        setTabVisibility(8);
        View inflatedView = inflater.inflate(R.layout.reel_vertical_list_camera_fragment, containerView, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1238679824, traceId);
        return inflatedView;
    }

    @Override
    public final void onDestroyView() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 2130195476);
        super.onDestroyView();
        setTabVisibility(0);

        // Teardown mirrors onViewCreated: unregister the delegate, remove the live listener, then
        // let the delegate finish its own view teardown.
        unregisterLifecycleListener(lifecycleDelegate);
        LiveController.instance.removeListener(userSession, liveListener);
        lifecycleDelegate.onDestroyView();
        // Clearing both references makes onBackPressed return false until a new view is created.
        lifecycleDelegate = null;
        quickCameraController = null;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -673448615, traceId);
    }

    private void setTabVisibility(int visibility) {
        boolean rootActivityBool;
        Activity rootActivity = getRootActivity();
        // Only a TabBarController root has a tab bar to toggle. Other hosts are left alone.
        if (rootActivity instanceof TabBarController) {
            rootActivityBool = true;
        } else {
            rootActivityBool = false;
        }
        if (rootActivityBool) {
            ((TabBarController) getRootActivity()).setTabBarVisibility(visibility);
        }
    }

    @Override
    public final void onRecipientsSelected(ReelShareType shareType, List<DirectVisualMessageTarget> recipients) {
        // A NONE share type first navigates back to the inbox; the fragment is closed in every
        // case.
        if (shareType == ReelShareType.NONE) {
            onReturnToInbox();
        }
        closeAndNotifyInbox();
    }

    @Override
    public final void onReturnToInbox() {
        ((SwipeNavigationHost)getRootActivity()).navigateTo(1.0f, false, "return_from_recipient_pickers_to_inbox", null, null);
    }

    @Override
    public final void onDismissed() {
        closeAndNotifyInbox();
    }

    private void closeAndNotifyInbox() {
        // The back stack is popped before the event is posted.
        getActivity().getSupportFragmentManager().popBackStack();
        EventBus.instance.post(new CloseInboxEvent());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup rootView = (ViewGroup)view.findViewById(R.id.quick_camera_container);

        // The delegate must exist and be registered before the camera is built, because the
        // builder receives it.
        this.lifecycleDelegate = new LifecycleDelegate();
        this.registerLifecycleListener(this.lifecycleDelegate);
        // Added here and removed in onDestroyView, so the listener lives exactly as long as the
        // view.
        LiveController.instance.addListener(userSession, liveListener);

        // The camera is built last, inside the layout's quick_camera_container, with this fragment
        // as its capture listener.
        this.quickCameraController = new CameraSession(new CaptureConfigBuilder()
                .setCaptureListener(this)
                .setUserSession(userSession)
                .setActivity(getRootActivity())
                .setFragment(this)
                .setLifecycleDelegate(lifecycleDelegate)
                .setContainer(rootView)
                .setCaptionText("vertical_stories_list_camera")
                .enableStories()
                .enableTextMode()
                .enableFlash()
                .enableFocusTap()
                .build());
    }
}
