package com.dalnera.creation.capture.quickcapture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.callback.AsyncCallback;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.gallery.GalleryMediaLoader;
import com.dalnera.common.gallery.GalleryMediaType;
import com.dalnera.common.gallery.Medium;
import com.dalnera.common.task.TaskCallback;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.stub.ViewStubHolder;
import com.dalnera.util.media.MediaItemInfo;
import com.dalnera.util.media.VideoClip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The gallery strip of the camera screen: once the storage permission is granted it reads the
 * device gallery and shows the newest photo or video as a thumbnail beside the shutter; a tap on the
 * thumbnail makes it the captured media. The strip's view is inflated on the first load.
 */
public final class GalleryStripController {
    public final BaseFragment fragment;
    public final UserSession userSession;
    public final Strip galleryStrip;
    private GalleryMediaLoader loader;
    /** The newest medium of the last read, or null before a read or with an empty gallery. */
    public Medium newest;
    /** The media of the last read, newest first. */
    public List<Medium> media = new ArrayList<>();

    /** The strip's view, behind its stub. */
    public static final class Strip {
        public final ViewStubHolder<ImageView> viewHolder;

        Strip(ViewStub stub) {
            this.viewHolder = new ViewStubHolder<>(stub);
        }
    }

    public GalleryStripController(BaseFragment fragment, UserSession userSession, View root) {
        this.fragment = fragment;
        this.userSession = userSession;
        this.galleryStrip = new Strip((ViewStub) root.findViewById(R.id.gallery_strip_stub));
    }

    /** Reads the gallery anew; the thumbnail follows when the read is done. */
    public final void loadMedia() {
        if (this.loader == null) {
            this.loader = new GalleryMediaLoader(this.fragment.getContext(), this.fragment.getLoaderManager(),
                    GalleryMediaType.ALL, AccessExperiments.galleryOrderByDateTakenEnabled.get().booleanValue(),
                    new TaskCallback<List<Medium>>() {
                        @Override
                        public void onSuccess(List<Medium> media) {
                            onMediaLoaded(media);
                        }
                    });
        }
        this.loader.loadMedia();
    }

    final void onMediaLoaded(List<Medium> media) {
        this.media = media;
        this.newest = media.isEmpty() ? null : media.get(0);
        if (this.newest == null) {
            if (this.galleryStrip.viewHolder.inflatedView != null) {
                this.galleryStrip.viewHolder.inflatedView.setVisibility(View.GONE);
            }
            return;
        }
        ImageView thumbnail = this.galleryStrip.viewHolder.getView();
        thumbnail.setVisibility(View.VISIBLE);
        thumbnail.setImageBitmap(createThumbnail(this.newest));
        thumbnail.setOnClickListener(view -> pickNewest());
    }

    /** A tap on the thumbnail: the newest photo or video becomes the screen's captured media. */
    final void pickNewest() {
        if (this.newest != null) {
            pick(this.newest);
        }
    }

    /**
     * The medium is read and becomes the screen's captured media; one that can't be read is told of.
     * A photo read after the camera's view is gone is dropped, as DataLoadCallback drops a clip.
     */
    final void pick(Medium medium) {
        QuickCaptureFragment fragment = (QuickCaptureFragment) this.fragment;
        read(medium, item -> {
            if (item instanceof VideoClip) {
                new DataLoadCallback(fragment).onSuccess(item);
            } else if (fragment.lifecycleState != 1) {
                new MediaLoadCallback(fragment).onSuccess(item);
            }
        }, new ToastingLoadCallback(fragment, 0));
    }

    /**
     * Reads a gallery medium in the background; on the main thread a photo (MediaItemInfo) or a
     * video (VideoClip) goes to loaded, or a medium that can't be read to the failure's callback.
     */
    static void read(Medium medium, Consumer<Object> loaded, AsyncCallback<?> failure) {
        BackgroundExecutor.getInstance().execute(() -> {
            try {
                File file = new File(medium.path);
                Object item = medium.isVideo() ? readClip(file, medium.dateTaken) : readPhoto(file, medium.dateTaken);
                BackgroundExecutor.postOnUiThread(() -> loaded.accept(item));
            } catch (RuntimeException e) {
                BackgroundExecutor.postOnUiThread(() -> failure.onFailure(e));
            }
        });
    }

    /** The photo file as a photo of the gallery, its size read from the file. */
    static MediaItemInfo readPhoto(File file, long dateTaken) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IllegalStateException("Cannot decode photo: " + file.getPath());
        }
        MediaItemInfo photo = new MediaItemInfo(bounds.outWidth, bounds.outHeight, file, false, dateTaken, file.lastModified());
        photo.fromGallery = true;
        return photo;
    }

    /** The video file as a clip of the gallery, its frame size read from the file. */
    static VideoClip readClip(File file, long dateTaken) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            return new VideoClip(width, height, -1, false, file, true, dateTaken, file.lastModified(), false);
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                // Released already: nothing is left to free.
            }
        }
    }

    /** A small picture of the medium: a video's frame, or the photo read at an eighth of its size. */
    static Bitmap createThumbnail(Medium medium) {
        if (medium.isVideo()) {
            return ThumbnailUtils.createVideoThumbnail(medium.path, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        return BitmapFactory.decodeFile(medium.path, options);
    }
}
