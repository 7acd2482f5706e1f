/*
 * Hosts a quick-capture camera session that shows a poll reel's media so it can be shared to a
 * story. onCreate reads the arguments: user session, entry point and bounds, media id and file
 * path. onViewCreated builds the session from these values. onResume leaves the screen if the
 * media or its file is missing. onDestroyView drops the session and releases the lifecycle
 * delegate. Back presses and completed shares are routed to the session, which is null until a
 * view exists and the media was found.
 */
package com.bririnix.reels.fragment;

import android.app.Activity;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaStore;
import com.bririnix.reels.data.model.ReelShareType;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.common.gallery.Medium;
import com.dalnera.creation.capture.quickcapture.CameraSession;
import com.dalnera.creation.capture.quickcapture.CaptureConfigBuilder;
import com.dalnera.creation.capture.quickcapture.host.QuickCaptureHost;
import com.dalnera.creation.capture.quickcapture.lifecycle.LifecycleDelegate;
import com.dalnera.creation.capture.quickcapture.polling.PollingStickerData;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.statusbar.StatusBarUtil;

import java.io.File;
import java.util.List;

public final class ReelPollShareResultCameraFragment extends BaseFragment implements BackPressHandler,
        QuickCaptureHost {
    private String entryPoint;
    /**
     * Bounds of the view the screen was opened from; passed to the session as both entry bounds.
     */
    private RectF entryBounds;
    /**
     * Created in onViewCreated, registered with this fragment and handed to the session builder;
     * released and dropped in onDestroyView.
     */
    private LifecycleDelegate lifecycleListener;
    /**
     * Null before onViewCreated, when no media was found, and after onDestroyView, so every use
     * here checks for null first.
     */
    private CameraSession quickCamera;
    private UserSession userSession;
    private FeedItem media;
    private File mediaFile;

    /**
     * A finished share closes the session, passing "button" as the close source.
     */
    public final void onShareCompleted(ReelShareType reelShareType, List<DirectVisualMessageTarget> list) {
        if (this.quickCamera != null) {
            this.quickCamera.close("button");
        }
    }

    public final void onCameraOpened() {
    }

    public final void onCameraClosed() {
    }

    public final String getModuleName() {
        return "reel_poll_share_result_camera_fragment";
    }

    /**
     * With no session the back press is not consumed here; otherwise the session decides.
     */
    public final boolean onBackPressed() {
        return this.quickCamera != null && this.quickCamera.handleBackPressed();
    }

    public final void onCreate(Bundle bundle) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -2072401081);
        super.onCreate(bundle);
        Bundle arguments = this.getArguments();
        // getArguments() is dereferenced directly, so the fragment must be created with arguments.
        this.userSession = UserSessionManager.instance.getSession(arguments.getString("AuthHelper.USER_ID"));
        this.entryPoint = arguments.getString("ReelPollShareResultCameraFragment.ARGUMENTS_KEY_ENTRY_POINT");
        this.entryBounds = (RectF) arguments.getParcelable("ReelPollShareResultCameraFragment.ARGUMENTS_KEY_ENTRY_VIEW_BOUNDS");
        String string = arguments.getString("ReelPollShareResultCameraFragment.ARGUMENTS_KEY_MEDIA_ID");
        // The store may return null for an unknown id; onViewCreated and onResume both handle that
        // case.
        this.media = MediaStore.instance.getMedia(string);
        // The path argument must be present, since File rejects a null path; whether the file
        // exists is checked later, in onResume.
        this.mediaFile = new File(arguments.getString("ReelPollShareResultCameraFragment.ARGUMENTS_KEY_MEDIA_FILE_PATH"));
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 515262926, traceId);
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle bundle) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 714455397);
        View inflate = layoutInflater.inflate(R.layout.reel_poll_share_result_camera_fragment,
                viewGroup, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1454859426, traceId);
        return inflate;
    }

    public final void onDestroyView() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1870222099);
        super.onDestroyView();
        // Cleared first, so back presses or share callbacks after the view is gone find no
        // session.
        this.quickCamera = null;
        // The delegate is unregistered before being told the view is destroyed, then dropped so
        // onViewCreated can create a fresh one.
        unregisterLifecycleListener(this.lifecycleListener);
        this.lifecycleListener.onDestroyView();
        this.lifecycleListener = null;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -384433131, traceId);
    }

    public final void onResume() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -370121294);
        super.onResume();
        StatusBarUtil.setFullscreen(getRootActivity().getWindow(),
                getRootActivity().getWindow().getDecorView(), false);
        // The media or its file is gone, so leave the screen
        if (this.media == null || !this.mediaFile.exists()) {
            FragmentManager fragmentManager = this.getFragmentManager();
            Activity activity = getActivity();
            // Goes back only when the fragment manager exists, has not saved its state, and the
            // activity is still attached.
            if (fragmentManager != null && !fragmentManager.isStateSaved() && activity != null) {
                activity.onBackPressed();
            }
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1429141069, traceId);
    }

    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.lifecycleListener = new LifecycleDelegate();
        registerLifecycleListener(this.lifecycleListener);
        if (this.media != null) {
            // One timestamp feeds both the seconds and the milliseconds fields of the Medium, e.g.
            // 12345678 ms gives 12345 s.
            long currentTimeMillis = System.currentTimeMillis();
            ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.quick_camera_container);
            // Builds a share-only session. Camera capture, direct share, gallery and camera
            // controls are turned off, and the capture screen is skipped. The file is passed as a
            // Medium whose type argument is 3 for video media and 1 otherwise. Poll sticker data
            // built from the same media is attached.
            this.quickCamera = new CameraSession(new CaptureConfigBuilder().setCaptureListener(this).setUserSession(this.userSession).setActivity(getActivity()).setFragment(this).setLifecycleDelegate(this.lifecycleListener).setContainer(viewGroup).setCaptionText(this.entryPoint).setEntryViewBounds(this.entryBounds, this.entryBounds, false, true, 0).disableCameraCapture().setStoryShareEnabled(true).disableDirectShare().setGalleryEnabled(false).hideCameraControls().skipCaptureScreen().setMedium(new Medium(0, this.media.mediaType == MediaType.VIDEO ? 3 : 1, this.mediaFile.getAbsolutePath(), 0, null, 0, 0, currentTimeMillis / 1000, currentTimeMillis, Uri.fromFile(this.mediaFile))).setStickerData(new PollingStickerData(this.media)).build());
        }
    }
}
