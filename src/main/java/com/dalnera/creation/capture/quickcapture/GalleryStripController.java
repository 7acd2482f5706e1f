package com.dalnera.creation.capture.quickcapture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.gallery.GalleryMediaLoader;
import com.dalnera.common.gallery.GalleryMediaType;
import com.dalnera.common.gallery.Medium;
import com.dalnera.common.task.TaskCallback;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.stub.ViewStubHolder;
import com.dalnera.util.media.MediaItemInfo;

import java.io.File;
import java.util.List;

/**
 * The gallery strip of the camera screen: once the storage permission is granted it reads the
 * device gallery and shows the newest photo or video as a thumbnail beside the shutter; a tap on a
 * photo's thumbnail makes it the captured media. The strip's view is inflated on the first load.
 */
public final class GalleryStripController {
    public final BaseFragment fragment;
    public final UserSession userSession;
    public final Strip galleryStrip;
    private GalleryMediaLoader loader;
    /** The newest medium of the last read, or null before a read or with an empty gallery. */
    public Medium newest;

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

    /** A tap on the thumbnail: the newest photo becomes the screen's captured media. */
    final void pickNewest() {
        if (this.newest == null || this.newest.isVideo()) {
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(this.newest.path, bounds);
        File file = new File(this.newest.path);
        MediaItemInfo photo = new MediaItemInfo(bounds.outWidth, bounds.outHeight, file, false, this.newest.dateTaken, file.lastModified());
        photo.fromGallery = true;
        new MediaLoadCallback((QuickCaptureFragment) this.fragment).onSuccess(photo);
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
