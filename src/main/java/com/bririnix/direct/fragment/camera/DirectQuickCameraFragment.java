package com.bririnix.direct.fragment.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectFragment;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.creation.capture.quickcapture.QuickCaptureFragment;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.ui.swipenavigation.SwipeNavigationState;
import com.dalnera.ui.swipenavigation.SwipeVisibilityCurve;

/**
 * The quick camera that Direct opens over its screens: the inbox's camera button
 * ("direct_quick_camera_fragment"), a thread's camera ("direct_quick_camera") and the inbox's reply
 * cameras ("direct_quick_reply_camera_fragment", "direct_visual_reply_fragment"). It is the camera
 * page's own capture screen, QuickCaptureFragment, shown alone and fully in view. Opened for a
 * thread (its reply target or thread id), what is taken or picked from the gallery is sent to that
 * thread; from the inbox, to the people picked.
 */
public final class DirectQuickCameraFragment extends BaseFragment {
    /** The camera is this screen's only page, always fully shown. */
    private final SwipeNavigationState swipeState = new SwipeNavigationState(new SwipeVisibilityCurve() {
        @Override
        public float getLeftVisibility(float position) {
            return 1.0f;
        }

        @Override
        public float getCenterVisibility(float position) {
            return 0.0f;
        }

        @Override
        public float getRightVisibility(float position) {
            return 0.0f;
        }
    });

    @Override
    public String getModuleName() {
        return "direct_quick_camera";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.swipeState.position = -1.0f;
        if (savedInstanceState == null) {
            QuickCaptureFragment camera = new QuickCaptureFragment();
            camera.setArguments(new Bundle(getArguments()));
            getChildFragmentManager().beginTransaction().add(R.id.direct_quick_camera_container, camera).commit();
        }
    }

    @Override
    public void onAttachFragment(android.support.v4.app.Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof QuickCaptureFragment) {
            QuickCaptureFragment camera = (QuickCaptureFragment) childFragment;
            camera.swipeController = this.swipeState;
            camera.entryPoint = "direct";
            camera.replyViewModel = replyTarget(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.direct_quick_camera_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown: the camera starts, as the camera page does once swiped fully in.
        QuickCaptureFragment camera = (QuickCaptureFragment) getChildFragmentManager().findFragmentById(R.id.direct_quick_camera_container);
        if (camera != null && camera.cameraSession != null) {
            camera.onSwipeStateChanged(this.swipeState);
        }
    }

    /** The thread that the camera answers: the reply target handed in, else the thread id; null from the inbox. */
    static DirectVisualMessageReplyViewModel replyTarget(Bundle arguments) {
        DirectVisualMessageTarget target = arguments.getParcelable("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_REPLY_TARGET");
        if (target != null) {
            return new DirectVisualMessageReplyViewModel(target, arguments.getString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_REPLY_HEADER"),
                    null, null, target.isGroup, arguments.getString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_REPLY_TEXT"));
        }
        String threadId = arguments.getString(DirectFragment.ARGUMENT_THREAD_ID);
        return threadId != null ? new DirectVisualMessageReplyViewModel(threadId, null, null, null, false, null) : null;
    }
}
