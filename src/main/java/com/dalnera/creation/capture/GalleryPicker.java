/*
 * Builds and runs the capture screen's gallery tab. The constructor lays out a multi-select toggle
 * above a four-column grid backed by a MediaPickerAdapter. show() refills the drafts, points the
 * screen's Next button at createAlbum and starts loading the device's media once storage
 * permission is held or granted. Taps open a draft, toggle a pick in multi-select mode, or import
 * a single medium. Selection changes are posted as FeedItem events, and stop() halts the loader
 * when the screen pauses.
 */
package com.dalnera.creation.capture;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.gallery.Draft;
import com.dalnera.common.gallery.GalleryItem;
import com.dalnera.common.gallery.GalleryItemType;
import com.dalnera.common.gallery.GalleryMediaLoader;
import com.dalnera.common.gallery.GalleryMediaType;
import com.dalnera.common.gallery.Medium;
import com.dalnera.common.gallery.ThumbnailLoader;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.task.TaskCallback;
import com.dalnera.common.ui.widget.mediapicker.ItemViewFactory;
import com.dalnera.common.ui.widget.mediapicker.SelectionListener;
import com.dalnera.creation.activity.MediaCaptureActivity;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.capture.controller.CaptureController;
import com.dalnera.creation.capture.picker.ItemCallback;
import com.dalnera.creation.capture.picker.MediaPickerAdapter;
import com.dalnera.creation.capture.picker.SectionMode;
import com.dalnera.creation.capture.picker.SectionState;
import com.dalnera.creation.capture.session.MediaSessionSetup;
import com.dalnera.creation.fragment.DraftsFragment;
import com.dalnera.creation.host.CaptureControllerProvider;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.creation.state.EditCarouselEvent;
import com.dalnera.creation.state.ManageDraftsEvent;
import com.dalnera.permissions.PermissionCallback;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.permissions.PermissionStatus;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The capture screen's gallery tab: the drafts and the device's media in a grid (the
 * MediaPickerAdapter). A tap opens a draft, or takes one medium into the flow; with multi-select
 * on, taps pick up to ten photos and videos (FeedItem tells the screen how many), and Next makes them an album.
 */
public final class GalleryPicker implements SelectionListener, ItemViewFactory, ItemCallback, PermissionCallback {
    /**
     * Used both for the grid's span count and for the thumbnail size, so changing it changes both
     * together.
     */
    static final int COLUMNS = 4;
    /**
     * The largest number of picks the adapter is given in multi-select mode.
     */
    static final int MAX_ITEMS = 10;

    final CaptureFragment fragment;
    public final LinearLayout view;
    public final Button multiSelectButton;
    public final RecyclerView grid;
    public final MediaPickerAdapter adapter;
    private GalleryMediaLoader loader;
    private boolean loaded;

    GalleryPicker(CaptureFragment fragment) {
        this.fragment = fragment;
        Activity activity = fragment.getActivity();
        this.view = new LinearLayout(activity);
        this.view.setOrientation(LinearLayout.VERTICAL);
        this.view.setVisibility(View.GONE);
        this.multiSelectButton = new Button(activity);
        this.multiSelectButton.setText(R.string.select_multiple);
        this.multiSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                setMultiSelect(!adapter.multiSelect);
            }
        });
        this.view.addView(this.multiSelectButton);
        // The thumbnail size is one column's share of the screen width; for example, 1080 px wide
        // gives 270 px cells.
        int cell = activity.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        this.adapter = new MediaPickerAdapter(activity, this, this, this, BitmapLoader.instance,
                new ThumbnailLoader(activity, cell), 4, MAX_ITEMS, false);
        this.grid = new RecyclerView(activity);
        GridLayoutManager layout = new GridLayoutManager(activity, COLUMNS);
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 2 take all four spans, filling a whole row; every other item
                // takes one cell.
                return adapter.getItemViewType(position) == 2 ? COLUMNS : 1;
            }
        });
        this.grid.setLayoutManager(layout);
        this.grid.setAdapter(this.adapter);
        this.view.addView(this.grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /** The tab opens: the drafts and the gallery's media show (the storage permission asked first). */
    void show() {
        this.view.setVisibility(View.VISIBLE);
        // Cleared first so that showing the tab again does not add the same drafts twice.
        this.adapter.draftItems.clear();
        for (Draft draft : DraftsFragment.loadDrafts()) {
            // A share still being made has no file yet: it is not a draft to open.
            if (draft.isValid()) {
                this.adapter.draftItems.add(new GalleryItem(draft));
            }
        }
        this.adapter.updateHeaderState();
        this.adapter.rebuildRows();
        // The shared Next button is given this tab's action each time the tab opens.
        this.fragment.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                createAlbum();
            }
        });
        // With the permission already held, media load at once; otherwise the answer arrives in
        // onPermissionsResult.
        if (PermissionHelper.hasPermission(this.fragment.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            load();
        } else {
            PermissionHelper.requestPermissions(this.fragment.getActivity(), this, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    @Override
    public void onPermissionsResult(Map<String, PermissionStatus> results) {
        // Only a grant starts loading; any other status, or no entry for the permission at all, is
        // passed to the fragment's permission manager.
        if (results.get("android.permission.WRITE_EXTERNAL_STORAGE") == PermissionStatus.GRANTED) {
            load();
        } else {
            this.fragment.permissionManager.updateStates(results);
        }
    }

    private void load() {
        // The flag makes loading start once per picker, however often show() runs. stop() leaves
        // the flag set, so a later show() does not start a new loader.
        if (this.loaded) {
            return;
        }
        this.loaded = true;
        this.loader = new GalleryMediaLoader(this.fragment.getContext(), this.fragment.getLoaderManager(), GalleryMediaType.ALL,
                false, new TaskCallback<List<Medium>>() {
                    @Override
                    public void onSuccess(List<Medium> media) {
                        adapter.setMedia(media, null);
                    }
                });
        this.loader.startLoading();
    }

    void stop() {
        // The loader is null until the first load, so stop() before that does nothing.
        if (this.loader != null) {
            this.loader.stopLoading();
        }
    }

    void setMultiSelect(boolean multiSelect) {
        this.adapter.multiSelect = multiSelect;
        this.multiSelectButton.setSelected(multiSelect);
        // The screen is told of a cleared selection only when something was actually selected.
        if (!multiSelect && !this.adapter.selectedItems.isEmpty()) {
            this.adapter.selectedItems.clear();
            EventBus.instance.post(new FeedItem(false, 0));
        }
        // The header and rows are rebuilt so the grid reflects the new mode.
        this.adapter.updateHeaderState();
        this.adapter.rebuildRows();
    }

    @Override
    public void onItemClick(GalleryItem item) {
        // Drafts open on a tap even in multi-select mode; they are never picked.
        if (item.type == GalleryItemType.DRAFT) {
            // The draft's media and settings become the session; the album editor opens on them.
            CreationSession session = ((CreationHost) this.fragment.getContext()).getCreationSession();
            MediaSessionSetup.applySession(session, PendingMediaStore.getInstance().get(item.draft.key));
            return;
        }
        if (this.adapter.multiSelect) {
            // The pick is toggled: a selection index below zero means the item is not yet picked,
            // so it is selected; otherwise it is deselected.
            this.adapter.setItemSelected(item, this.adapter.getSelectionIndex(item) < 0, true);
            return;
        }
        CaptureController capture = ((CaptureControllerProvider) this.fragment.getContext()).getCaptureController();
        // Outside multi-select, the tapped medium goes to the flow's capture controller as a file
        // Uri, as a video or a photo import depending on its type.
        Uri uri = Uri.fromFile(new File(item.medium.path));
        if (item.medium.isVideo()) {
            capture.importVideo(uri, 0, false, null);
        } else {
            capture.importPhoto(uri, 0, 10004, false, null);
        }
    }

    @Override
    public boolean onItemLongClick(GalleryItem item) {
        // Returns false so a long press is not treated as handled.
        return false;
    }

    @Override
    public void onItemSelected(GalleryItem item, boolean fromUser) {
        // The count is read after the adapter has added the item.
        EventBus.instance.post(new FeedItem(true, this.adapter.selectedItems.size()));
    }

    @Override
    public void onItemDeselected(GalleryItem item) {
        // Removing the last pick posts (false, 0); removing one of three posts (true, 2).
        EventBus.instance.post(new FeedItem(!this.adapter.selectedItems.isEmpty(), this.adapter.selectedItems.size()));
    }

    /** The drafts header's Manage opens the drafts screen. */
    @Override
    public void onSectionClicked(SectionState section) {
        if (section.mode == SectionMode.MANAGE) {
            CreationStateStore.dispatch(new ManageDraftsEvent());
        }
    }

    /** Next with several media picked: they become the session's album, in pick order. */
    void createAlbum() {
        List<GalleryItem> picked = this.adapter.getSelectedItems();
        // Nothing happens outside multi-select mode or with fewer than two picks; a single pick
        // does not make an album.
        if (!this.adapter.multiSelect || picked.size() < 2) {
            return;
        }
        CreationSession session = ((CreationHost) this.fragment.getContext()).getCreationSession();
        // The session is reset before carousel mode is turned on and media are added, so the album
        // holds only these picks.
        session.reset();
        session.enableCarousel();
        for (GalleryItem item : picked) {
            Medium medium = item.medium;
            if (medium.isVideo()) {
                // The album editor reads a video's share under the item's key.
                session.addMedia(medium.path, true, MediaCaptureActivity.createVideoMedia(this.fragment.getContext(), medium.path).key);
                // Each medium gets one empty (null) caption, so captions are added in step with
                // media.
                session.addCaption(null);
                continue;
            }
            // Only the image bounds are decoded, not the pixels. The crop is the whole frame; for
            // example, a 4000x3000 photo gets Rect(0, 0, 4000, 3000).
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(medium.path, bounds);
            session.addMedia(medium.path, false).setPhotoInfo(bounds.outWidth, bounds.outHeight, new Rect(0, 0, bounds.outWidth, bounds.outHeight));
            session.addCaption(null);
        }
        // The editor event is dispatched only after every pick has been added to the session.
        CreationStateStore.dispatch(new EditCarouselEvent());
    }
}
