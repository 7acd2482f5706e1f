/*
 * Handles taps and selections in the album filter picker. Pressing an item marks it selected and
 * hands its filter to the item's callback. Selecting an item copies that filter, merged with each
 * group's own adjustments, into every photo session's filter group. It also stamps the item index
 * and strength onto each video's pending media. Re-selecting the current item may instead open the
 * filter editor and lock the carousel. Shared state lives in the item's FilterPickerState
 * (selected item, stored levels) and the owning AlbumEditFragment.
 */
package com.dalnera.creation.fragment;

import android.os.Parcel;
import android.view.View;

import com.bririnix.filterkit.filter.IgFilterGroup;
import com.bririnix.flow.CreationStateTracker;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.creation.base.PhotoSession;
import com.dalnera.creation.base.VideoSession;
import com.dalnera.creation.base.effect.EditEffectType;
import com.dalnera.creation.base.ui.effectpicker.EffectItemView;
import com.dalnera.creation.base.ui.effectpicker.EffectPickerCallback;
import com.dalnera.creation.base.ui.effectpicker.EffectSelectionListener;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.creation.preview.AlbumCarousel;
import com.dalnera.creation.preview.FilterEffectItem;
import com.dalnera.creation.preview.FilterPickerState;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.creation.state.FilterStateEvent;
import com.dalnera.model.filter.FilterType;
import com.dalnera.util.creation.CreationFeatures;

import java.util.ArrayList;
import java.util.List;

final class EffectPickerListener implements EffectSelectionListener {
    final AlbumEditFragment owner;
    /**
     * Index of the one item whose filter is forwarded on press; with a negative value no press
     * ever forwards a filter.
     */
    final int filterIndex;

    EffectPickerListener(AlbumEditFragment owner, int filterIndex) {
        this.owner = owner;
        this.filterIndex = filterIndex;
    }

    /**
     * Effect-type changes do nothing here; only press and select events do work.
     */
    @Override
    public final void onEffectTypeSelected(EditEffectType effectType) {
    }

    @Override
    public final void onItemPressed(EffectItemView view) {
        view.selected = true;
        view.invalidate();

        EffectPickerCallback callback = view.effectItem.getCallback();

        PhotoFilter photoFilter;
        // The cast only runs when the pressed item's index equals filterIndex, so only that item
        // must be a FilterEffectItem; with filterIndex 3 and a pressed index of 5, the callback
        // gets null.
        if (filterIndex >= 0 && view.effectItem.getIndex() == filterIndex) {
            FilterEffectItem item = (FilterEffectItem) view.effectItem;
            photoFilter = item.photoFilter;
        } else {
            photoFilter = null;
        }

        if (callback != null) {
            callback.onFilterSelected(view, photoFilter);
        }
    }

    @Override
    public final void onItemSelected(EffectItemView view, boolean isSelected) {
        // Stays false unless the already-selected item is tapped again and the feature flag allows
        // editing.
        boolean openEditor = false;
        view.invalidate();
        // Unlike a press, selection casts unconditionally, so every item delivered here must be a
        // FilterEffectItem with a non-null photoFilter.
        FilterEffectItem filterEffectItem = (FilterEffectItem) view.effectItem;
        PhotoFilter photoFilter = filterEffectItem.photoFilter;

        CreationStateTracker creationStateTracker = CreationStateTracker.getInstance();
        creationStateTracker.filterType = photoFilter.filterType;
        // The item's callback must be a FilterPickerState or null; null skips everything below
        // apart from the tracker update above.
        FilterPickerState filterPickerState = (FilterPickerState) view.effectItem.getCallback();

        AlbumEditFragment owner;
        if (filterPickerState != null) {
            owner = this.owner;

            // One filter group per photo session, in the store's order.
            List<IgFilterGroup> filterGroups = new ArrayList<IgFilterGroup>();

            for (PhotoSession photoSession : owner.sessionStore.getPhotoSessions()) {
                filterGroups.add(photoSession.filterGroup);
            }

            owner = this.owner;

            List<PendingMedia> pendingMediaList = new ArrayList<PendingMedia>();

            // One pending media per video session, looked up by its media key.
            for (VideoSession videoSession : owner.sessionStore.getVideoSessions()) {
                PendingMedia pendingMedia = owner.pendingMediaStore.getPendingMedia(videoSession.mediaKey);

                pendingMediaList.add(pendingMedia);
            }

            AlbumEditFragment fragment = this.owner;
            // The picker state is rebound to the fragment's current sessions on every selection,
            // so the loops below work on fresh lists.
            filterPickerState.owner = fragment;
            filterPickerState.filterGroups = filterGroups;
            filterPickerState.pendingMedias = pendingMediaList;

            EffectItemView effectItemView = view;
            int index = effectItemView.effectItem.getIndex();
            // Restores the strength stored for this index, falling back to 100 when none is
            // stored.
            filterPickerState.level = (filterPickerState.levels.get(index, 100));

            // Re-tapping the current item never re-applies the filter; it may only open the
            // editor, and index 0 never opens it.
            if (filterPickerState.selectedItem == view && effectItemView.effectItem.getIndex() != 0) {
                openEditor = CreationFeatures.forType(FilterType.DEFAULT).filterEditingEnabled;
            } else {
                if (filterPickerState.selectedItem != null) {
                    filterPickerState.selectedItem.setChecked(false);
                }

                effectItemView.setChecked(true);
                effectItemView.refreshDrawableState();

                filterPickerState.selectedItem = effectItemView;

                FilterEffectItem item = (FilterEffectItem) effectItemView.effectItem;

                photoFilter = item.photoFilter;

                // The same photoFilter is overwritten with each group's value, tint, vignette,
                // grain and sharpen plus the shared level. It is then parcelled, so each stored
                // filter keeps that group's adjustments.
                for (IgFilterGroup group : filterPickerState.filterGroups) {

                    PhotoFilter groupFilter = (PhotoFilter) group.getFilter(15);

                    photoFilter.level = filterPickerState.level;
                    photoFilter.markChanged();
                    photoFilter.setValue(groupFilter.value);

                    photoFilter.tint = groupFilter.tint;
                    photoFilter.needsUpdate = true;
                    photoFilter.markChanged();

                    photoFilter.vignette = groupFilter.vignette;
                    photoFilter.needsUpdate = true;
                    photoFilter.markChanged();

                    photoFilter.setGrain(groupFilter.grain);

                    photoFilter.sharpen = groupFilter.sharpen;

                    // Each group gets its own copy of the filter.
                    Parcel parcel = Parcel.obtain();
                    photoFilter.writeToParcel(parcel, 0);
                    // Rewinds to the start so the PhotoFilter constructor reads what was just
                    // written rather than from the end of the data.
                    parcel.setDataPosition(0);

                    group.addFilter(15, new PhotoFilter(parcel));
                    parcel.recycle();
                }

                int targetIndex = effectItemView.effectItem.getIndex();

                for (PendingMedia pendingMedia : filterPickerState.pendingMedias) {
                    // Videos store only the item index as the filter ordinal and the current level
                    // as strength, not a filter object.
                    pendingMedia.filterTypeOrdinal = targetIndex;
                    pendingMedia.filterStrength = filterPickerState.level;
                }

                // Re-renders once both photo groups and video media carry the new filter.
                filterPickerState.owner.refreshFilters();
            }

            // The editor opens only when the flag allowed it and the event reports the item as
            // selected.
            if (openEditor && isSelected) {

                CreationStateTracker.getInstance().filterEditorOpened = true;
                owner = this.owner;
                owner.filterPicker = filterPickerState;
                // Child 1 of the view switcher holds the filter editor container into which the
                // picker's view is added.
                owner.viewSwitcher.setDisplayedChild(1);
                View filterView = owner.filterPicker.createView(owner.getContext());
                owner.filterContainer.addView(filterView);

                // The picker's state is published after its view exists.
                FilterStateEvent event = new FilterStateEvent(owner.filterPicker.getState());

                CreationStateStore.dispatch(event);

                AlbumCarousel carousel = owner.carousel;
                // Removing the add-item view leaves only media children, and scrolling is locked
                // while editing.
                carousel.carouselView.removeView(carousel.addItemView);

                carousel.carouselView.scrollEnabled = false;

                // If the removal left the current position past the end, it is clamped to the last
                // child before slots refresh and the video restarts. For example, position 4 with
                // 4 children remaining becomes 3.
                if (carousel.currentPosition > carousel.carouselView.getChildCount() - 1) {
                    int position = carousel.carouselView.getChildCount() - 1;

                    carousel.carouselView.scrollToPosition(position, carousel.carouselView.getVelocity());

                    carousel.currentPosition = position;

                    carousel.updateVisibleSlots();

                    carousel.playCurrentVideo();

                } else {
                    carousel.carouselView.scrollToPosition(carousel.currentPosition, carousel.carouselView.getVelocity());

                }
            }
        }
    }
}
