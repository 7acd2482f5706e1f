package com.dalnera.creation.preview;

import android.view.View;

import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.MediaSession;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.creation.state.EditPhotoEvent;
import com.dalnera.creation.state.EditVideoEvent;

/**
 * A tap on an album item: an item to the side is scrolled to; the current one is opened in its
 * editor (photo or video) as the session's current item.
 */
final class SlotClickListener implements View.OnClickListener {
    final AlbumCarousel carousel;
    final MediaSession media;

    SlotClickListener(AlbumCarousel carousel, MediaSession media) {
        this.carousel = carousel;
        this.media = media;
    }

    @Override
    public final void onClick(View view) {
        CreationSession session = this.carousel.session;
        int index = session.mediaSessions.indexOf(this.media);
        if (index < 0) {
            return;
        }
        if (index != this.carousel.currentPosition) {
            this.carousel.carouselView.scrollToChild(index, this.carousel.carouselView.getVelocity());
            return;
        }
        session.currentMedia = this.media;
        session.photoSession = this.media.photoSession;
        if (this.media.video != null) {
            CreationStateStore.dispatch(new EditVideoEvent(false));
        } else {
            CreationStateStore.dispatch(new EditPhotoEvent(false));
        }
    }
}
