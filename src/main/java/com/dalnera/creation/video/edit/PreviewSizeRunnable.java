/*
 * Builds the frame extractor used for filmstrip previews while the fragment still has a view,
 * sizing frames from the screen width and layout dimensions. If the cover or trim tab is showing,
 * the filmstrip switches to the new extractor and reloads its frames.
 */
package com.dalnera.creation.video.edit;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.creation.video.frames.FrameExtractor;

final class PreviewSizeRunnable implements Runnable {
    final VideoEditFragment fragment;

    PreviewSizeRunnable(VideoEditFragment videoEditFragment) {
        this.fragment = videoEditFragment;
    }

    public final void run() {
        // Without a view the run does nothing, so a run after teardown builds no extractor.
        if (this.fragment.getView() != null) {
            PendingMediaItem pendingMediaItem = VideoEditFragment.getPendingMedia(this.fragment.getContext()).stitchedVideoInfo;
            // Width is the larger of screen width / 7.5 and the filmstrip frame width: on a 1080
            // px screen 1080 / 7.5 = 144, so a 120 px frame width yields 144. Height is the larger
            // of the two preview height dimensions.
            this.fragment.frameExtractor = new FrameExtractor(pendingMediaItem, (int) Math.max(((double) DisplayUtil.getScreenWidth(this.fragment.getContext())) / 7.5d, (double) FilmstripHelper.getFrameWidth(this.fragment.getContext(), pendingMediaItem)), (int) Math.max((double) this.fragment.getResources().getDimensionPixelSize(R.dimen.cover_seekbar_height), (double) this.fragment.getResources().getDimensionPixelSize(R.dimen.trim_preview_height_dp)));
            // On other tabs only the fragment keeps the new extractor, and the filmstrip is left
            // unchanged.
            if (this.fragment.filmstrip != null && (this.fragment.currentTab == EditTab.COVER || this.fragment.currentTab == EditTab.TRIM)) {
                this.fragment.filmstrip.frameExtractor = this.fragment.frameExtractor;
                this.fragment.filmstrip.reloadFrames();
            }
        }
    }
}
