/*
 * Shows a strip of device media thumbnails and turns a tap on one into an import or a capture
 * launch. onCreate builds the media and thumbnail loaders and asks for storage permission. A grant
 * calls loadGallery, which starts the media loader; its GalleryLoadCallback then fills
 * scrollerContent through createThumbnail. A refusal instead shows a
 * PermissionEmptyStateController in the root view, and its link leads through
 * PermissionRequestClickListener and StoragePermissionCallback back to loadGallery. The view-all,
 * camera, video and JPEG paths call closeGallery before handing off to the CaptureController
 * obtained in onAttach.
 */
package com.dalnera.creation.inlinegallery;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.facebook.profilo.logger.Logger;
import com.gb.atnfas.R;
import com.bririnix.flow.AnalyticsEvents;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.entry.EntryPoint;
import com.dalnera.common.gallery.GalleryMediaLoader;
import com.dalnera.common.gallery.GalleryMediaType;
import com.dalnera.common.gallery.Medium;
import com.dalnera.common.gallery.ThumbnailLoader;
import com.dalnera.common.task.LoadTask;
import com.dalnera.creation.capture.CaptureTab;
import com.dalnera.creation.capture.controller.CaptureController;
import com.dalnera.creation.capture.quickcapture.MediumConverter;
import com.dalnera.creation.host.CaptureControllerProvider;
import com.dalnera.experiments.AccessExperiments;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.dalnera.permissions.PermissionCallback;
import com.dalnera.permissions.PermissionEmptyStateController;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.permissions.PermissionStatus;
import com.dalnera.ui.style.UiStyle;
import com.dalnera.ui.style.UiStyleController;
import com.dalnera.ui.theme.ThemeUtils;

import java.io.File;
import java.util.Map;

public final class InlineGalleryFragment extends BaseFragment implements OnClickListener, PermissionCallback {
    /**
     * A style with all four flags false, installed as the pending style each time closeGallery
     * runs.
     */
    private static final UiStyle DEFAULT_UI_STYLE = new UiStyle(false, false, false, false);
    public CaptureController captureCallback;
    private GalleryMediaLoader mediaLoader;
    private ThumbnailLoader thumbnailLoader;
    public LinearLayout scrollerContent;
    public int thumbSize;
    /**
     * Starts false, so the first onCreate always requests the permission; the permission callbacks
     * set and clear it.
     */
    public boolean permissionDenied;
    /**
     * Set once the media loader has been started and never cleared, so loadGallery starts loading
     * only once per fragment instance.
     */
    private boolean galleryLoaded;
    /**
     * Carries, from onPause to onResume, the fact that a started load was stopped and must be
     * restarted.
     */
    private boolean restartLoading;
    private ViewGroup rootContainer;
    /**
     * Non-null only while the permission empty state is on screen; loadGallery removes the view
     * and sets this back to null.
     */
    public PermissionEmptyStateController permissionPrompt = null;

    /**
     * Builds one tile, starts its thumbnail load and makes this fragment its click listener. The
     * medium is also stored as the tag, which onClick reads back.
     */
    public static GalleryThumbnailView createThumbnail(InlineGalleryFragment inlineGalleryFragment, Medium medium, LayoutParams layoutParams) {
        GalleryThumbnailView galleryThumbnailView = new GalleryThumbnailView(inlineGalleryFragment.getContext());
        ThumbnailLoader thumbnailLoader = inlineGalleryFragment.thumbnailLoader;
        galleryThumbnailView.medium = medium;
        if (galleryThumbnailView.medium.type == 3) {
            // Duration label formatted as [h:]m:ss
            int totalSeconds = Math.round(medium.durationMs / 1000.0f);
            // Example: 3,725,400 ms rounds to 3725 s, which is 62 minutes and 1 hour, so the label
            // is 1:2:05. In the same way, 65,000 ms gives 1:05 and 9,400 ms gives 0:09.
            int minutes = totalSeconds / 60;
            int hours = minutes / 60;
            StringBuilder builder = new StringBuilder();
            if (hours > 0) {
                builder.append(hours);
                builder.append(":");
            }
            builder.append(minutes % 60);
            builder.append(":");
            int seconds = totalSeconds % 60;
            String secondsText = String.valueOf(seconds);
            if (seconds < 10) {
                builder.append("0");
                builder.append(secondsText);
            } else {
                builder.append(secondsText);
            }
            galleryThumbnailView.durationText = builder.toString();
        }
        // Clearing the bitmap before the load starts keeps onDraw on the placeholder fill until
        // setThumbnail delivers an image.
        galleryThumbnailView.thumbnail = null;
        thumbnailLoader.loadThumbnail(galleryThumbnailView.medium, galleryThumbnailView);
        galleryThumbnailView.invalidate();
        galleryThumbnailView.setLayoutParams(layoutParams);
        galleryThumbnailView.setOnClickListener(inlineGalleryFragment);
        galleryThumbnailView.setTag(medium);
        return galleryThumbnailView;
    }

    @Override
    public final String getModuleName() {
        return "inline_gallery";
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement CaptureControllerProvider; any other host fails here
        // with a ClassCastException.
        this.captureCallback = ((CaptureControllerProvider) context).getCaptureController();
    }

    @Override
    public final void onClick(View view) {
        boolean isVideo = false;
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1910576188);
        // createThumbnail is the only place this fragment is registered as a click listener, so
        // the view here is always a thumbnail tile.
        GalleryThumbnailView galleryThumbnailView = (GalleryThumbnailView) view;
        // The view-all tile closes the gallery and opens capture on the gallery tab, instead of
        // importing the medium it shows.
        if (galleryThumbnailView.viewAllMode) {
            closeGallery(this);
            int tab = CaptureTab.galleryTab.index;
            this.captureCallback.launchCapture(ShareType.FOLLOWERS_SHARE, tab, EntryPoint.INLINE_GALLERY);
        } else {
            Medium medium = (Medium) galleryThumbnailView.getTag();
            AnalyticsEvent event = AnalyticsEvents.InlineGalleryMediaSelected.createEvent();
            ForwardingAnalyticsLogger.getInstance().log(event);
            Uri fromFile = Uri.fromFile(new File(medium.path));
            if (medium.type == 3) {
                isVideo = true;
            }
            if (isVideo) {
                closeGallery(this);
                this.captureCallback.importVideo(fromFile, 0, false, null);
            } else {
                // The extension is taken from the path and lowercased, so a name such as IMG.JPG
                // still maps to image/jpeg. A null extension is passed on unchanged.
                String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(medium.path);
                if (fileExtensionFromUrl != null) {
                    fileExtensionFromUrl = fileExtensionFromUrl.toLowerCase();
                }
                // Only files whose extension maps to image/jpeg are imported directly. Any other
                // image first goes through MediumConverter on a LoadTask, and this path does not
                // close the gallery before scheduling the task.
                if ("image/jpeg".equals(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl))) {
                    openImage(this, fromFile);
                } else {
                    LoadTask task = new LoadTask<>(new MediumConverter(getContext(), getContext().getContentResolver(), medium, true));
                    task.callback = new CreateCollectionFragment(this, view, fromFile);
                    schedule(task);
                }
            }
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -756273537, traceToken);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 556816468);
        super.onCreate(bundle);
        // thumbSize sets both the square tile layout and the size passed to ThumbnailLoader.
        this.thumbSize = getResources().getDimensionPixelOffset(com.bririnix.android.R.dimen.inline_gallery_thumb_dim);
        // The 10 passed here is the same count GalleryLoadCallback checks the result size against
        // when it decides whether to add the view-all tile.
        this.mediaLoader = new GalleryMediaLoader(getContext(), getLoaderManager(), GalleryMediaType.ALL, 10, 0, false, AccessExperiments.galleryOrderByDateTakenEnabled.getValue().booleanValue(), new GalleryLoadCallback(this));
        this.thumbnailLoader = new ThumbnailLoader(getContext(), this.thumbSize);
        if (!this.permissionDenied) {
            PermissionHelper.requestPermissions((Activity) getContext(), (PermissionCallback) this, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -141586351, traceToken);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1401796162);
        View inflate = layoutInflater.inflate(com.bririnix.android.R.layout.inline_gallery, viewGroup, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -30938794, traceToken);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 727301557);
        super.onDestroyView();
        // The view fields stay null until the next onViewCreated; GalleryLoadCallback touches
        // scrollerContent only while the fragment is resumed.
        this.scrollerContent = null;
        this.rootContainer = null;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1790415852, traceToken);
    }

    @Override
    public final void onPause() {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1534422022);
        super.onPause();
        // Stops the loader while paused. restartLoading records whether the loader had been
        // started, because galleryLoaded stays true and loadGallery would not start it again.
        this.mediaLoader.stopLoading();
        this.restartLoading = this.galleryLoaded;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1608809164, traceToken);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts only a load that onPause stopped, so a fragment still waiting on permission
        // does not begin loading here.
        if (this.restartLoading) {
            this.restartLoading = false;
            this.mediaLoader.startLoading();
        }
    }

    @Override
    public final void onPermissionsResult(Map<String, PermissionStatus> map) {
        final Activity activity = (Activity) getContext();
        if (map.get("android.permission.WRITE_EXTERNAL_STORAGE") == PermissionStatus.GRANTED) {
            this.permissionDenied = false;
            loadGallery(this);
            return;
        }
        this.permissionDenied = true;
        // An existing prompt is rebound with the new statuses, so a second empty-state view is not
        // added.
        if (this.permissionPrompt != null) {
            this.permissionPrompt.bind(map);
            return;
        }
        Context context = getContext();
        String colorString = ThemeUtils.getColorString(context, R.color.dim_foreground_disabled_material_light);
        // The empty state is built inside rootContainer, which onViewCreated sets. The disabled
        // foreground colour string is passed as a format argument to both the title and the
        // message.
        PermissionEmptyStateController emptyState = new PermissionEmptyStateController(this.rootContainer, com.bririnix.android.R.layout.permission_empty_state_view).bind(map);
        String string = context.getString(com.bririnix.android.R.string.storage_permission_rationale_title, new Object[]{colorString});
        emptyState.titleView.setText(string);
        string = context.getString(com.bririnix.android.R.string.storage_permission_rationale_message, new Object[]{colorString});
        emptyState.messageView.setText(string);
        emptyState.linkView.setText(com.bririnix.android.R.string.storage_permission_rationale_link);
        OnClickListener permissionRequestClickListener = new PermissionRequestClickListener(this, activity);
        emptyState.linkView.setOnClickListener(permissionRequestClickListener);
        this.permissionPrompt = emptyState;
    }

    public static void loadGallery(InlineGalleryFragment inlineGalleryFragment) {
        // Calls after the first start do nothing; a load stopped by onPause is restarted by
        // onResume instead.
        if (!inlineGalleryFragment.galleryLoaded) {
            if (inlineGalleryFragment.permissionPrompt != null) {
                PermissionEmptyStateController prompt = inlineGalleryFragment.permissionPrompt;
                prompt.parent.removeView(prompt.view);
                inlineGalleryFragment.permissionPrompt = null;
            }
            inlineGalleryFragment.mediaLoader.startLoading();
            inlineGalleryFragment.galleryLoaded = true;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // getView() is the root returned by onCreateView; the permission prompt is attached to it.
        this.rootContainer = (ViewGroup) this.getView();
        this.scrollerContent = (LinearLayout) view.findViewById(com.bririnix.android.R.id.gallery_scroller_content);
        view.findViewById(com.bririnix.android.R.id.ui_mode_cancel_button).setOnClickListener(new BackClickListener(this));
        view.findViewById(com.bririnix.android.R.id.launch_camera_button).setOnClickListener(new LaunchCameraClickListener(this));
    }

    public static void closeGallery(InlineGalleryFragment inlineGalleryFragment) {
        // The style is set before onBackPressed, so it is already pending when the activity
        // handles the back press.
        UiStyleController.from(inlineGalleryFragment.getContext()).pendingStyle = DEFAULT_UI_STYLE;
        ((Activity) inlineGalleryFragment.getContext()).onBackPressed();
    }

    public static void openImage(InlineGalleryFragment inlineGalleryFragment, Uri uri) {
        closeGallery(inlineGalleryFragment);
        inlineGalleryFragment.captureCallback.importPhoto(uri, 0, 10004, false, null);
    }
}
