/*
 * A square media composer panel holding a camera button, a gallery button, photo and video
 * previews and a gallery grid. The first showGallery call builds the gallery loader and grid
 * adapter; later calls check storage permission, load media and slide the grid in. Loaded media is
 * grouped by folder in populateGallery, which fills the adapter and the composer's folder spinner.
 * A picked photo's bitmap goes to a TempPhotoWriter on a background executor, and
 * displayPhotoPreview shows a bitmap rotated and mirrored as asked. showSendMode and finishCapture
 * switch the camera button between send and shoot, and permission results either open the gallery
 * or show a rationale.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.direct.messaging.BitmapLoadListener;
import com.bririnix.pendingmedia.clips.ClipInfoUtil;
import com.bririnix.pendingmedia.model.ClipInfo;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.video.clip.Clip;
import com.bririnix.video.clip.VideoFileUtils;
import com.dalnera.common.gallery.GalleryMediaLoader;
import com.dalnera.common.gallery.GalleryMediaType;
import com.dalnera.common.gallery.Medium;
import com.dalnera.common.gallery.ThumbnailLoader;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.ui.scaling.ScaleType;
import com.dalnera.common.ui.widget.gallerypreview.GalleryPreviewButton;
import com.dalnera.common.ui.widget.squareframelayout.SquareFrameLayout;
import com.dalnera.common.ui.widget.videopreviewview.VideoPreviewView;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.permissions.PermissionEmptyStateController;
import com.dalnera.permissions.PermissionStatus;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.permissions.PermissionCallback;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.ui.widget.camerabutton.CameraButton;
import com.dalnera.ui.widget.camerabutton.CameraButtonMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectMediaComposerView extends SquareFrameLayout implements PermissionCallback {
    public static final long MAX_VIDEO_DURATION_MS;
    public final CameraButton cameraButton;
    /**
     * Stays null until the first showGallery call; populateGallery writes into it without a check.
     */
    MediaAdapter mGalleryAdapter;
    /**
     * The last bitmap given to displayPhotoPreview, with its rotation kept in mPreviewRotation;
     * resetPreview and finishCapture set it back to null.
     */
    public Bitmap mPreviewBitmap;
    /**
     * Created together with the adapter on the first showGallery call; hideGallery calls loadMedia
     * on it directly, so showGallery must have run first.
     */
    GalleryMediaLoader mGalleryLoader;
    PermissionEmptyStateController mPermissionEmptyStateController;

    final BitmapLoadListener mDefaultMediaCallback = new PhotoLoadCallback(this);
    public ComposerHolder mGalleryDataLoadedListener;
    public ComposerActions userActionListener;
    public BitmapLoadListener mMediaCallback;
    private final GalleryPreviewButton mGalleryButton;
    final ImageView mPhotoPreview;
    public final VideoPreviewView mVideoPreview;
    /** The video preview (mVideoPreview), as the gallery's listeners name it. */
    public final VideoPreviewView videoPreview;
    public final GridView mGalleryGrid;
    public int mPreviewRotation;
    /**
     * Set to true by showGallery once permission holds and false by animateGalleryOut.
     * ComposerAnimationCallback reads it to decide what to close, and onPermissionsResult reads it
     * to avoid reopening the gallery.
     */
    boolean mIsGalleryVisible = false;

    static {
        // The experiment value is in seconds. Multiplying by the long 1000L gives milliseconds
        // without int overflow, so 60 becomes 60,000.
        MAX_VIDEO_DURATION_MS = AccessExperiments.maxVideoDurationSec.getValue().intValue() * 1000L;
    }

    public DirectMediaComposerView(Context context) {
        this(context, null);
    }

    public DirectMediaComposerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DirectMediaComposerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        inflate(context, R.layout.composer_layout, this);
        View buttonContainer = findViewById(R.id.button_container);
        cameraButton = (CameraButton) buttonContainer.findViewById(R.id.camera_shutter_button);
        mGalleryButton = (GalleryPreviewButton) buttonContainer.findViewById(R.id.gallery_button);
        mGalleryButton.setOnClickListener(new DirectMediaComposerClickListener(this));
        mPhotoPreview = (ImageView) findViewById(R.id.photo_preview);
        mVideoPreview = (VideoPreviewView) findViewById(R.id.video_preview);
        mVideoPreview.scaleMode = ScaleType.FIT;
        videoPreview = mVideoPreview;
        mGalleryGrid = (GridView) findViewById(R.id.gallery_grid);
        // -1 is ARGB 0xFFFFFFFF, opaque white.
        setBackgroundColor(-1);
        // Lets child views draw outside this frame's bounds.
        setClipChildren(false);
    }

    /**
     * Builds a direct-share video message from a gallery medium. It returns null when
     * VideoFileUtils.isPlayable rejects the file at the medium's path.
     */
    static DirectVisualMessage createVisualMessage(Medium medium, Context context) {
        Clip videoInfo = Clip.fromPath(medium.path);
        DirectVisualMessage visualMessage;
        if (VideoFileUtils.isPlayable(context, videoInfo, false)) {
            // System.nanoTime gives each created pending media a fresh string key.
            PendingMedia pendingMedia = PendingMedia.createForVideo(String.valueOf(System.nanoTime()));
            pendingMedia.dateTaken = medium.dateTaken;
            pendingMedia.setShareType(ShareType.DIRECT_SHARE);
            ClipInfo clipInfo = ClipInfoUtil.create(videoInfo.filePath, videoInfo.durationMs);
            // The whole clip is used: its end trim point is set to its full duration.
            clipInfo.endTimeMs = clipInfo.durationMs;
            pendingMedia.videoDurationMs = clipInfo.durationMs;
            int width = clipInfo.width;
            int height = clipInfo.height;
            pendingMedia.videoWidth = width;
            pendingMedia.videoHeight = height;
            ClipInfoUtil.apply(pendingMedia, clipInfo);
            visualMessage = new DirectVisualMessage(pendingMedia);
        } else {
            visualMessage = null;
        }
        return visualMessage;
    }

    /**
     * Used once storage access is granted. It removes and forgets any permission empty state,
     * loads media, runs showGallery and shows the gallery button again.
     */
    final void hideGallery() {
        if (mPermissionEmptyStateController != null) {
            PermissionEmptyStateController controller = mPermissionEmptyStateController;
            controller.parent.removeView(controller.view);
        }
        // Nulling the field makes getPermissionEmptyStateController build a new controller if
        // permission is denied again.
        mPermissionEmptyStateController = null;
        mGalleryLoader.loadMedia();
        showGallery();
        mGalleryButton.setVisibility(View.VISIBLE);
    }

    public final void showPreviewAsync(Bitmap bitmap, int rotation, boolean mirrored) {
        TempPhotoWriter mediaCallback = new TempPhotoWriter(this, bitmap, rotation, mirrored);
        // The writer runs off the calling thread, so showPreviewAsync returns at once.
        BackgroundExecutors.getExecutor().execute(com.facebook.tools.dextr.runtime.a.d.a(mediaCallback, 885093141));
    }

    /**
     * Keeps the bitmap and rotation for later use by this view's callers, then shows the bitmap
     * rotated about the image view's centre.
     */
    static void displayPhotoPreview(DirectMediaComposerView view, Bitmap bitmap, int rotation, boolean mirrored) {
        BackgroundExecutor.checkThread();
        view.mPreviewBitmap = bitmap;
        view.mPreviewRotation = rotation;
        view.mPhotoPreview.setImageBitmap(bitmap);
        // A centre pivot makes the rotation turn the image in place; the integer halves give a
        // width of 1081 a pivot of 540.
        view.mPhotoPreview.setPivotX(view.mPhotoPreview.getWidth() / 2);
        view.mPhotoPreview.setPivotY(view.mPhotoPreview.getHeight() / 2);
        view.mPhotoPreview.setRotation(rotation);
        if (mirrored) {
            // Mirror along the axis that stays horizontal on screen after rotation
            if (rotation != 0 && rotation != 180) {
                view.mPhotoPreview.setScaleX(1.0F);
                view.mPhotoPreview.setScaleY(-1.0F);
            } else {
                view.mPhotoPreview.setScaleX(-1.0F);
                view.mPhotoPreview.setScaleY(1.0F);
            }
        } else {
            // Both scales are reset because the same ImageView is reused, so a flip left from an
            // earlier mirrored preview would otherwise remain.
            view.mPhotoPreview.setScaleX(1.0F);
            view.mPhotoPreview.setScaleY(1.0F);
        }
        view.mPhotoPreview.setVisibility(View.VISIBLE);
        view.userActionListener.onPhotoPreviewShown();
    }

    /** A picked photo was loaded: it shows as the preview (displayPhotoPreview). */
    static void showLoadedPhoto(DirectMediaComposerView view, Bitmap bitmap, int rotation, boolean mirrored) {
        displayPhotoPreview(view, bitmap, rotation, mirrored);
    }

    /** The visual message of a picked video (createVisualMessage), or null. */
    static DirectVisualMessage loadMessage(Medium medium, Context context) {
        return createVisualMessage(medium, context);
    }

    /** Before another pick: the photo and video previews go, with the photo kept for sending. */
    public final void resetPreview() {
        hidePreview();
        hideVideoPreview(this);
        // Clearing the field drops the bitmap reference that displayPhotoPreview stored.
        mPreviewBitmap = null;
    }

    /** The picked photo went off to be sent: the button shoots again and the gallery button is back. */
    static void finishCapture(DirectMediaComposerView view) {
        view.mPreviewBitmap = null;
        view.cameraButton.setMode(CameraButtonMode.READY_TO_SHOOT);
        view.cameraButton.stateAnimator.animateTo(view.cameraButton.targetState);
        view.mGalleryButton.setVisibility(View.VISIBLE);
    }

    /**
     * Groups loaded media into buckets: an all-photos bucket holding every medium, plus one bucket
     * per folderName. The all-photos bucket comes first, and the folder buckets follow in HashMap
     * iteration order, which has no set order. It then refills the adapter, keeps the earlier
     * selection by name, and rebuilds the composer's folder spinner with the same names in the
     * same order.
     */
    static void populateGallery(DirectMediaComposerView view, List<Medium> media) {
        ArrayList<GalleryBucket> folders = new ArrayList<>();
        GalleryBucket allPhotosFolder = new GalleryBucket(view.getContext().getString(R.string.direct_all_photos_folder));
        HashMap<String, GalleryBucket> foldersByName = new HashMap<>();
        // For example, media in Camera, Screenshots and Camera give all-photos with 3 items,
        // Camera with 2 and Screenshots with 1.
        for (Medium medium : media) {
            allPhotosFolder.media.add(medium);
            String folderName = medium.folderName;
            GalleryBucket folder;
            // HashMap accepts a null key, so media without a folder name share one bucket whose
            // name is null.
            if (foldersByName.containsKey(folderName)) {
                folder = foldersByName.get(folderName);
            } else {
                folder = new GalleryBucket(folderName);
                foldersByName.put(folderName, folder);
            }
            folder.media.add(medium);
        }
        ArrayList<String> folderNames = new ArrayList<>();
        folders.add(allPhotosFolder);
        folderNames.add(allPhotosFolder.name);
        for (GalleryBucket folder : foldersByName.values()) {
            folders.add(folder);
            folderNames.add(folder.name);
        }
        MediaAdapter galleryAdapter = view.mGalleryAdapter;
        galleryAdapter.buckets.clear();
        for (GalleryBucket folder : folders) {
            galleryAdapter.buckets.put(folder.name, folder);
            // The selected bucket object is swapped for the new bucket with the same name,
            // compared null-safely, so a refresh keeps the user's folder but with the new media.
            if (galleryAdapter.selected != null && (galleryAdapter.selected.name == null ? folder.name == null : galleryAdapter.selected.name.equals(folder.name))) {
                galleryAdapter.selected = folder;
            }
        }
        // With no earlier selection, the first bucket, all-photos, is chosen; folders always holds
        // that bucket at this point.
        if (galleryAdapter.selected == null && !folders.isEmpty()) {
            galleryAdapter.selected = folders.get(0);
        }
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 1425342084);
        galleryAdapter.notifyDataSetChanged();
        ComposerHolder dataLoadedListener = view.mGalleryDataLoadedListener;
        MediaAdapter currentAdapter = view.mGalleryAdapter;
        String selectedFolderName;
        if (currentAdapter.selected != null) {
            selectedFolderName = currentAdapter.selected.name;
        } else {
            selectedFolderName = null;
        }
        // mGalleryDataLoadedListener must be set before media loads, since it is read here without
        // a null check.
        DirectRowMessageComposer composer = dataLoadedListener.composer;
        FolderSpinnerAdapter spinnerAdapter = new FolderSpinnerAdapter(composer.context, R.layout.gallery_folder_spinner_row, folderNames);
        spinnerAdapter.setDropDownViewResource(R.layout.gallery_folder_spinner_item);
        composer.galleryFolderSpinner.setTriangleColor(composer.context.getResources().getColor(R.color.grey_9));
        composer.galleryFolderSpinner.setAdapter(spinnerAdapter);
        int indexOf;
        if (selectedFolderName != null) {
            indexOf = folderNames.indexOf(selectedFolderName);
        } else {
            indexOf = -1;
        }
        // A name missing from the list gives -1, and the spinner is left at its default position.
        if (indexOf != -1) {
            composer.galleryFolderSpinner.setSelection(indexOf);
        }
        composer.galleryFolderSpinner.setOnItemSelectedListener(new ThreadSelectionListener(composer));
    }

    @Override
    public final void onPermissionsResult(Map<String, PermissionStatus> results) {
        if (results.containsKey("android.permission.READ_EXTERNAL_STORAGE")) {
            if (results.get("android.permission.READ_EXTERNAL_STORAGE").equals(PermissionStatus.GRANTED)) {
                if (!mIsGalleryVisible) {
                    hideGallery();
                }
            } else {
                StoragePermissionClickListener storagePermissionClickListener = new StoragePermissionClickListener(this);
                Context context = getContext();

                // The colour string is passed as a format argument to both the rationale title and
                // the message.
                String linkTextColor = ThemeUtils.getColorString(context,
                        com.gb.atnfas.R.color.dim_foreground_disabled_material_light);
                PermissionEmptyStateController controller = getPermissionEmptyStateController();
                String titleString = context.getString(R.string.storage_permission_rationale_title, linkTextColor);
                controller.titleView.setText(titleString);
                String messageString = context.getString(R.string.storage_permission_rationale_message, linkTextColor);
                controller.messageView.setText(messageString);
                controller.linkView.setText(R.string.storage_permission_rationale_link);
                controller.linkView.setOnClickListener(storagePermissionClickListener);
            }
        }
    }

    // True when the permission is denied and the system will no longer show its rationale
    static boolean isStoragePermissionBlocked(DirectMediaComposerView view, String permission) {
        return !PermissionHelper.hasPermission(getRootActivity(view), permission)
                && !PermissionHelper.shouldShowRationale(getRootActivity(view), permission);
    }

    /**
     * Turns the camera button into a send button and hides the gallery button; finishCapture
     * reverses both.
     */
    public final void showSendMode() {
        BackgroundExecutor.checkThread();
        CameraButton button = cameraButton;
        button.setMode(CameraButtonMode.SEND);
        button.stateAnimator.animateTo(button.targetState);
        // INVISIBLE hides the button but keeps its space in the layout.
        mGalleryButton.setVisibility(View.INVISIBLE);
    }

    public final void hidePreview() {
        mPhotoPreview.setVisibility(View.INVISIBLE);
        // Clearing the image stops the view from holding the previous bitmap.
        mPhotoPreview.setImageBitmap(null);
    }

    public final void showGallery() {
        if (mGalleryLoader == null) {
            Context context = getContext();
            // The view's context must be a support FragmentActivity; any other context makes this
            // cast throw ClassCastException.
            mGalleryLoader = new GalleryMediaLoader(context, ((android.support.v4.app.FragmentActivity) context).getSupportLoaderManager(),
                    GalleryMediaType.ALL, AccessExperiments.galleryOrderByDateTakenEnabled.getValue().booleanValue(),
                    new GalleryLoadCallback(this));
            Resources resources = context.getResources();
            int widthPixels = resources.getDisplayMetrics().widthPixels;
            int columns = resources.getInteger(com.gb.atnfas.R.integer.media_composer_columns);
            // Each thumbnail gets the screen width less the gaps, shared among the columns. With a
            // width of 1080, 3 columns and a spacing of 4, that is (1080 - 8) / 3 = 357 in integer
            // division, so Math.round changes nothing.
            int itemSize = Math.round((widthPixels
                    - resources.getDimensionPixelOffset(R.dimen.direct_gallery_grid_spacing) * (columns - 1)) / columns);
            mGalleryAdapter = new MediaAdapter(this, new ThumbnailLoader(getContext(), itemSize));
            mGalleryGrid.setAdapter(mGalleryAdapter);
        }
        if (PermissionHelper.hasPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
            if (PermissionHelper.hasPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
                mGalleryLoader.loadMedia();
            }
            // The grid slides in only when it is not already visible. It starts one grid height
            // plus one column share below, then moves to 0: a height of 900 with 3 columns starts
            // at 1200.
            if (mGalleryGrid.getVisibility() != View.VISIBLE) {
                AnimationBuilder slideIn = AnimationBuilder.of(mGalleryGrid).reset();
                slideIn.config.hardwareLayer = true;
                AnimationBuilder translation = slideIn.translateY(mGalleryGrid.getHeight() * (1.0F / mGalleryGrid.getNumColumns() + 1.0F), 0.0F);
                translation.startVisibility = 0;
                translation.start();
            }
            mIsGalleryVisible = true;
            ComposerActions userActionListener = this.userActionListener;
            userActionListener.composer.setGalleryVisible(true);
            DirectRowMessageComposer composer = userActionListener.composer;
            AnimationBuilder fadeOut = AnimationBuilder.of(composer.backButton).reset().alpha(composer.backButton.getAlpha(), 0.0F);
            // 8 is View.GONE and 0 is View.VISIBLE: the back button fades out and is removed from
            // layout, and the dismiss button is made visible before it fades in.
            fadeOut.endVisibility = 8;
            fadeOut.start();
            AnimationBuilder fadeIn = AnimationBuilder.of(composer.dismissButton).reset().alpha(composer.dismissButton.getAlpha(), 1.0F);
            fadeIn.startVisibility = 0;
            fadeIn.start();
        } else {
            // Without permission nothing is shown; the request's result comes back to
            // onPermissionsResult, because this view is passed as the callback.
            requestStoragePermission(this);
        }
    }

    /**
     * Slides the grid from its current offset down by the same distance showGallery used and
     * leaves it INVISIBLE (4). The visibility flags change at once, before the animation ends.
     */
    public final void animateGalleryOut() {
        AnimationBuilder b = AnimationBuilder.of(mGalleryGrid).reset();
        b.config.hardwareLayer = true;
        float height = mGalleryGrid.getHeight() * (1.0F / mGalleryGrid.getNumColumns() + 1.0F);
        b = b.translateY(b.view.getTranslationY(), height);
        b.endVisibility = 4;
        b.start();
        userActionListener.composer.setGalleryVisible(false);
        mIsGalleryVisible = false;
    }

    static void hideVideoPreview(DirectMediaComposerView view) {
        view.mVideoPreview.setVisibility(View.INVISIBLE);
        view.mVideoPreview.stopPlayback();
    }

    /**
     * Built lazily on first need and kept until hideGallery removes it.
     */
    private PermissionEmptyStateController getPermissionEmptyStateController() {
        if (this.mPermissionEmptyStateController == null) {
            this.mPermissionEmptyStateController = new PermissionEmptyStateController(this, R.layout.permission_empty_state_view);
        }
        return this.mPermissionEmptyStateController;
    }

    /**
     * The view's context must be an Activity. For an activity nested in a parent, the parent is
     * returned, so permission checks and requests go to the outer activity.
     */
    public static Activity getRootActivity(DirectMediaComposerView directMediaComposerView) {
        Activity activity = (Activity) directMediaComposerView.getContext();
        return activity.getParent() != null ? activity.getParent() : activity;
    }

    public static void requestStoragePermission(DirectMediaComposerView directMediaComposerView) {
        PermissionHelper.requestPermissions(getRootActivity(directMediaComposerView), directMediaComposerView, "android.permission.READ_EXTERNAL_STORAGE");
    }

    public void setGalleryDataLoadedListener(ComposerHolder galleryDataLoadedListener) {
        mGalleryDataLoadedListener = galleryDataLoadedListener;
    }

    /**
     * Must be set before showGallery, showSendMode's callers or displayPhotoPreview use it, since
     * those read it without a null check.
     */
    public void setUserActionListener(ComposerActions userActionListener) {
        this.userActionListener = userActionListener;
    }
}
