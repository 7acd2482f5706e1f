package com.dalnera.creation.capture;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.camera.capture.PreviewCropper;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.ui.widget.videopreviewview.VideoPreviewView;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.ui.mediatabbar.MediaTab;
import com.dalnera.creation.base.ui.mediatabbar.MediaTabHost;
import com.dalnera.creation.capture.session.NearbyVenueLocator;
import com.dalnera.creation.capture.session.PhotoCaptureSession;
import com.dalnera.creation.photo.util.OrientationSensor;
import com.dalnera.creation.video.ChangeListener;
import com.dalnera.creation.video.ui.CamcorderBlinker;
import com.dalnera.permissions.PermissionManager;

/**
 * The creation flow's capture screen: gallery, photo and video tabs over the in-app camera, an
 * action bar (back, next) and, once a video is captured, its preview with the crop choice. A
 * photo is saved and handed to the creation session (PhotoSaveRunnable); a video goes on to the
 * editor through the {@link NavigationDelegate}.
 */
public class CaptureFragment extends BaseFragment implements CaptureListener, CaptureCallback {
    /** Argument: true when only one item may be picked from the gallery. */
    public static final String ARG_SINGLE_ITEM_MODE = "CaptureFragment.ARG_SINGLE_ITEM_MODE";

    public InAppCaptureView captureView;
    public VideoPreviewView previewView;
    public CaptureActionBar actionBar;
    public View nextButton;
    public View bottomPanel;
    public View aspectRatioButton;
    public MediaTabHost tabHost;
    /** The gallery tab's media and drafts. */
    public GalleryPicker galleryPicker;
    public NavigationDelegate delegate;
    public NearbyVenueLocator locator;
    /** The photos this screen took: the last one stays for the flow's save. */
    public final PhotoCaptureSession session = new PhotoCaptureSession();
    public OrientationSensor orientationSensor;
    public final PermissionManager permissionManager = new PermissionManager();
    /** How far the action bar moves up while the gallery tab is showing. */
    public float collapsedOffset;
    public boolean singleItemMode;
    public boolean previewReady;
    public boolean isSquare;
    private final OrientationHandler orientationHandler = new OrientationHandler(this);
    private final MediaSelectionListener selectionListener = new MediaSelectionListener(this);
    final MediaTabListener tabListener = new MediaTabListener(this);

    @Override
    public final String getModuleName() {
        return "capture_fragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.singleItemMode = getArguments() != null && getArguments().getBoolean(ARG_SINGLE_ITEM_MODE, false);
        if (getContext() instanceof NavigationDelegate) {
            this.delegate = (NavigationDelegate) getContext();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);
        this.captureView = new InAppCaptureView(context);
        this.captureView.captureFragment = this;
        this.captureView.setListener(this);
        this.captureView.setNavigationDelegate(this.delegate);
        // The marker at the end of the recorded part, along the top edge (placed by its left margin).
        CamcorderBlinker blinker = new CamcorderBlinker(context);
        blinker.setImageResource(R.drawable.camcorder_blinker);
        blinker.setVisibility(View.GONE);
        blinker.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        this.captureView.captureController = new VideoCaptureController(context, new ClipChangeListener(this), blinker, this, null);
        root.addView(this.captureView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(blinker);
        // The recording time shows over the camera while a clip records.
        com.dalnera.creation.video.ui.VideoCaptureTimerView timerView = new com.dalnera.creation.video.ui.VideoCaptureTimerView(context);
        timerView.setVisibility(View.INVISIBLE);
        timerView.setClipStackManager(this.captureView.captureController.clipStackManager);
        this.captureView.captureController.clipStackManager.listeners.add(timerView);
        FrameLayout.LayoutParams timerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Below the action bar (56dp), which is added over it.
        timerParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56.0f, getResources().getDisplayMetrics());
        root.addView(timerView, timerParams);
        this.previewView = new VideoPreviewView(context);
        this.previewView.setVisibility(View.GONE);
        root.addView(this.previewView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.galleryPicker = new GalleryPicker(this);
        FrameLayout.LayoutParams pickerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        pickerParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56.0f, getResources().getDisplayMetrics());
        root.addView(this.galleryPicker.view, pickerParams);
        this.actionBar = new CaptureActionBar(context);
        this.actionBar.backButton.setOnClickListener(new ActionClickListener(this));
        this.nextButton = this.actionBar.nextButton;
        root.addView(this.actionBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        Button aspectButton = new Button(context);
        aspectButton.setVisibility(View.GONE);
        aspectButton.setOnClickListener(new CycleModeClickListener(this));
        this.aspectRatioButton = aspectButton;
        panel.addView(aspectButton);
        this.tabHost = new MediaTabHost(context);
        for (MediaTab tab : new MediaTab[]{CaptureTab.galleryTab, CaptureTab.photoTab, CaptureTab.videoTab}) {
            Button tabButton = new Button(context);
            tabButton.setText(tab.labelResId);
            tabButton.setOnClickListener(new TabClickListener(this, tab));
            this.tabHost.tabContainer.addView(tabButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        }
        panel.addView(this.tabHost, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.bottomPanel = panel;
        root.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        this.collapsedOffset = -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56.0f, getResources().getDisplayMetrics());
        CreationSession session = ((CreationHost) context).getSession();
        this.locator = new NearbyVenueLocator(session, getActivity(), ((CreationHost) context).getEditorConfig(), this.captureView, new CaptureConfig());
        // The places near the device are looked up now, for the share screen's location.
        this.locator.searchNearbyVenues();
        this.orientationSensor = new OrientationSensor(context, new FocusOrientationListener(this));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.instance.register(FeedItem.class, this.selectionListener);
        this.orientationHandler.sendEmptyMessage(1);
        this.captureView.resumeCamera();
    }

    @Override
    public void onPause() {
        EventBus.instance.unregister(FeedItem.class, this.selectionListener);
        this.orientationHandler.removeMessages(1);
        if (this.orientationSensor.registered) {
            this.orientationSensor.sensorManager.unregisterListener(this.orientationSensor.listener);
            this.orientationSensor.registered = false;
        }
        this.captureView.pauseCamera();
        this.galleryPicker.stop();
        super.onPause();
    }

    /** The media being made: the video capture's, else the creation session's pending media. */
    public static PendingMedia getPendingMedia(CaptureFragment fragment) {
        PendingMedia media = fragment.captureView.captureController.pendingMedia;
        if (media != null) {
            return media;
        }
        String key = ((CreationHost) fragment.getContext()).getSession().getPendingMediaKey();
        return key == null ? null : PendingMediaStore.getInstance().get(key);
    }

    /** The captured video plays: the camera behind it is no longer needed. */
    public static void onVideoPrepared(CaptureFragment fragment) {
        fragment.captureView.pauseCamera();
        fragment.captureView.setVisibility(View.GONE);
    }

    /** Slides the next button sideways by the distance (out of sight on the camera tabs). */
    public static void access$2100(CaptureFragment fragment, float distance) {
        fragment.nextButton.setTranslationX(distance);
    }

    /** A photo was taken: it is saved and loaded into the creation session off the main thread. */
    @Override
    public final void onPhotoCaptured(byte[] jpegData, PreviewCropper cropper) {
        this.session.result = new PhotoCaptureSession.Result(jpegData);
        BackgroundExecutor.execute(new PhotoSaveRunnable(this, getContext().getApplicationContext(), jpegData, cropper));
    }

    /** The video is done: its stitched file is previewed with the crop choice before going on. */
    @Override
    public final void onVideoCaptured() {
        PendingMedia media = getPendingMedia(this);
        if (media == null || media.stitchedVideoInfo == null) {
            this.delegate.cancel();
            return;
        }
        this.previewReady = false;
        this.previewView.setVideoPath(media.stitchedVideoInfo.filePath, new VideoCropCallback(this, media.stitchedVideoInfo));
    }

    /** The capture screen's top bar: back on the left, next on the right. */
    public static final class CaptureActionBar extends LinearLayout {
        public final Button backButton;
        public final Button nextButton;

        public CaptureActionBar(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            this.backButton = new Button(context);
            this.backButton.setText(R.string.cancel);
            addView(this.backButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
            this.nextButton = new Button(context);
            this.nextButton.setText(R.string.next);
            addView(this.nextButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        }

        /** Enables next, and shows it in the accent colour only while it can be pressed. */
        public final void setNextEnabledWithColor(boolean enabled) {
            this.nextButton.setEnabled(enabled);
            this.nextButton.setAlpha(enabled ? 1.0f : 0.4f);
        }
    }

    /**
     * A tab of the bar tapped: the camera takes the photo or video mode, and the gallery tab shows
     * the gallery over the camera (a medium picked there comes back to the flow as an import).
     */
    static final class TabClickListener implements View.OnClickListener {
        final CaptureFragment fragment;
        final MediaTab tab;

        TabClickListener(CaptureFragment fragment, MediaTab tab) {
            this.fragment = fragment;
            this.tab = tab;
        }

        @Override
        public final void onClick(View view) {
            MediaTab previous = this.fragment.captureView.selectedTab;
            this.fragment.captureView.onTabChanged(previous, this.tab);
            this.fragment.captureView.onTabSelected(this.tab);
            this.fragment.tabListener.onTabSelected(this.tab);
            if (this.tab == CaptureTab.galleryTab) {
                this.fragment.galleryPicker.show();
            } else {
                this.fragment.galleryPicker.view.setVisibility(View.GONE);
            }
        }
    }

    /** Keeps the video controls in step with the clip stack as clips come and go. */
    static final class ClipChangeListener implements ChangeListener {
        final CaptureFragment fragment;

        ClipChangeListener(CaptureFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onItemAdded(com.bririnix.video.clip.Clip clip) {
            this.fragment.captureView.refreshControls();
        }

        @Override
        public final void onItemRemoved(com.bririnix.video.clip.Clip clip) {
            this.fragment.captureView.refreshControls();
        }

        @Override
        public final void onItemUpdated(com.bririnix.video.clip.Clip clip) {
            this.fragment.actionBar.setNextEnabledWithColor(this.fragment.captureView.captureController.clipStackManager.getClipCount() > 0);
        }

        @Override
        public final void onPositionChanged(int position) {
        }

        @Override
        public final void onReset() {
            this.fragment.captureView.refreshControls();
        }

        @Override
        public final void onStateChanged() {
            this.fragment.captureView.refreshControls();
        }
    }

    /** Turns the focus ring with the device, in steps of a quarter turn. */
    static final class FocusOrientationListener implements SensorEventListener {
        final CaptureFragment fragment;

        FocusOrientationListener(CaptureFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onSensorChanged(SensorEvent event) {
            double degrees = Math.toDegrees(Math.atan2(event.values[0], event.values[1]));
            int orientation = (int) (Math.round(((degrees + 360.0) % 360.0) / 90.0) * 90) % 360;
            this.fragment.captureView.setFocusIndicatorOrientation(orientation);
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
