package com.dalnera.creation.video.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.dalnera.creation.video.callbacks.OverlayCallback;
import com.dalnera.creation.video.frames.CreateCollectionFragment;
import com.dalnera.creation.video.frames.FrameExtractor;
import com.dalnera.creation.video.ui.FilmstripScrollView;
import com.dalnera.creation.video.util.VideoEditorPresenter;

/**
 * The video editor's filmstrip: one frame a second of the clip in a FilmstripScrollView. Scrolling
 * it picks the trim start (trim tab) or the cover frame (cover tab); commitEdits writes the open
 * tab's choice to the pending media.
 */
public final class FilmstripEditor {

    /** Where the strip is scrolled to, filled in by FilmstripScrollView on every scroll. */
    public static final class ScrollState {
        public int scrollX;
        public int scrollWidth;
        /** The clip time (ms) at the strip's left edge. */
        public int scrollOffset;
        public boolean scrolled;
    }

    /** What the scroll view and FilmstripHelper read and write while the strip scrolls. */
    public static final class State {
        public FilmstripScrollView scrollView;
        public LinearLayout frameRow;
        public VideoEditorPresenter presenter;
        /** The filter swipe overlay; scroll direction is tracked only while one is shown. */
        public OverlayCallback overlayCallback;
        public final ScrollState scrollState = new ScrollState();
        public ScrollDirection scrollDirection = ScrollDirection.RIGHT;
        public int frameWidth;
        public long durationMs;
        public boolean touchScrolling;
    }

    public final State state = new State();
    public FrameExtractor frameExtractor;
    private final PendingMedia media;
    /** The editor tab the strip serves: TRIM or COVER (FILTER commits the picked filter). */
    public EditTab tab = EditTab.FILTER;

    public FilmstripEditor(Context context, FilmstripScrollView scrollView, VideoEditorPresenter presenter, PendingMedia media) {
        this.media = media;
        this.state.scrollView = scrollView;
        this.state.presenter = presenter;
        this.state.frameRow = new LinearLayout(context);
        this.state.frameRow.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.removeAllViews();
        scrollView.addView(this.state.frameRow);
        scrollView.filmstripEditor = this;
        PendingMediaItem item = media.stitchedVideoInfo;
        this.state.durationMs = item != null ? item.durationMs : 0;
    }

    /** Lays out one frame view per second of the clip and has the extractor decode them. */
    public final void reloadFrames() {
        this.state.frameRow.removeAllViews();
        if (this.frameExtractor == null) {
            return;
        }
        this.frameExtractor.cancelPending();
        this.state.frameWidth = this.frameExtractor.width;
        int count = (int) Math.max(1, (this.state.durationMs + 999) / 1000);
        for (int i = 0; i < count; i++) {
            ImageView frameView = new ImageView(this.state.frameRow.getContext());
            frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.state.frameRow.addView(frameView, new LinearLayout.LayoutParams(this.frameExtractor.width, this.frameExtractor.height));
        }
        final FrameExtractor extractor = this.frameExtractor;
        extractor.loadRange(new CreateCollectionFragment(0, count - 1));
        // The extractor decodes on one worker in order: this runs after the last frame is cached.
        extractor.executor.execute(new Runnable() {
            @Override
            public void run() {
                FrameExtractor.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bindFrames(extractor);
                    }
                });
            }
        });
    }

    private void bindFrames(FrameExtractor extractor) {
        if (extractor != this.frameExtractor) {
            return;
        }
        for (int i = 0; i < this.state.frameRow.getChildCount(); i++) {
            Bitmap frame = extractor.frameCache.get(Long.valueOf(i * 1000L));
            if (frame != null) {
                ((ImageView) this.state.frameRow.getChildAt(i)).setImageBitmap(frame);
            }
        }
    }

    /** Takes the mute flag the mute button set into what is uploaded, and hands it to the player. */
    public final void applyMuteState() {
        this.media.audioEnabled = !this.media.isMuted;
        this.state.presenter.setPendingMedia(this.media);
    }

    /** Writes the open tab's choice to the pending media: the filter, or the trimmed range. */
    public final void commitEdits() {
        if (this.tab == EditTab.FILTER) {
            if (this.state.presenter.filterLevel >= 0) {
                this.media.filterTypeOrdinal = this.state.presenter.filterLevel;
            }
            this.media.filterStrength = this.state.presenter.level;
        } else if (this.tab == EditTab.TRIM && this.state.scrollState.scrolled) {
            PendingMediaItem item = this.media.stitchedVideoInfo;
            int length = item.endMs > item.startMs ? item.endMs - item.startMs : (int) this.state.durationMs;
            item.startMs = this.state.scrollState.scrollOffset;
            item.endMs = (int) Math.min(this.state.durationMs > 0 ? this.state.durationMs : Long.MAX_VALUE, (long) item.startMs + length);
        }
    }
}
