/*
 * Feeds a RecyclerView with a flat row list: when drafts exist, a header section row, a capped run
 * of draft rows and a footer section row, followed by every gallery medium. rebuildRows derives
 * that list from galleryItems, draftItems and headerState and then notifies the view, so changes
 * to those fields show only after it runs; setMedia and setItemSelected call it themselves. View
 * types are 0 for a medium, 1 for a draft and 2 for a section, and view creation, binding and
 * stable ids all switch on them. Selection is an ordered list, turned into a per-item
 * SelectionState each time a row is bound.
 */
package com.dalnera.creation.capture.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.flow.CreationStateTracker;
import com.dalnera.common.gallery.Draft;
import com.dalnera.common.gallery.GalleryItem;
import com.dalnera.common.gallery.GalleryItemType;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.gallery.Medium;
import com.dalnera.common.gallery.ThumbnailLoader;
import com.dalnera.common.ui.widget.mediapicker.ItemViewFactory;
import com.dalnera.common.ui.widget.mediapicker.MediaItemView;
import com.dalnera.common.ui.widget.mediapicker.MediaSelectionSource;
import com.dalnera.common.ui.widget.mediapicker.SelectionListener;
import com.dalnera.common.ui.widget.mediapicker.SelectionState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MediaPickerAdapter extends Adapter implements MediaSelectionSource {

    private final int overlayColor;
    public final ArrayList<Row> rows = new ArrayList<>();
    public final ArrayList<GalleryItem> galleryItems;
    public final ArrayList<GalleryItem> draftItems;
    public final ArrayList<GalleryItem> selectedItems;
    public final Context context;
    /**
     * Cached per item id and reused across binds; getSelectionState overwrites all three of its
     * fields on every call, so a cached entry always reflects the current selection when bound.
     */
    private final HashMap<String, SelectionState> selectionStates;
    public final SelectionListener selectionListener;
    private final ItemCallback itemCallback;
    private final int maxSelection;
    private final ThumbnailLoader thumbnailLoader;
    private final BitmapLoader imageLoader;
    private final ItemViewFactory itemViewFactory;
    /**
     * Cap on the draft rows shown between header and footer, lifted only while the header is in
     * SEE_FEWER mode.
     */
    public final int maxVisibleCount;
    /**
     * When false, selecting an item replaces the selection; when true, selections accumulate up to
     * maxSelection and rows bind in multi-select style.
     */
    public boolean multiSelect;
    private boolean seeAllEnabled;
    public final SectionState headerState = new SectionState();
    private final SectionState footerState = new SectionState();
    /**
     * Compared with equals in getSelectionState to set each bound item's highlighted flag; null
     * highlights nothing.
     */
    public GalleryItem highlightedItem;

    /**
     * Linear scan comparing ids with equals; an empty list gives false.
     */
    public static boolean containsItemWithId(List<GalleryItem> items, String id) {
        for (GalleryItem item : items) {
            if (item.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When two items share an id, the later one in the list wins.
     */
    public static Map<String, GalleryItem> mapItemsById(List<GalleryItem> items) {
        Map<String, GalleryItem> map = new HashMap<>();
        for (GalleryItem item : items) {
            map.put(item.getId(), item);
        }
        return map;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A SectionViewHolder is assigned to this ItemViewHolder variable, so it must be a
        // subtype; onBindViewHolder relies on the same cast for every row.
        ItemViewHolder holder;
        switch (viewType) {
            case 0:
            case 1:
                holder = new ItemViewHolder(this.createView(parent, viewType));
                break;
            case 2:
                holder = new SectionViewHolder(this.createView(parent, viewType));
                break;
            default:
                throw new IllegalStateException("Invalid view type");
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Section holders pass this cast too, because SectionViewHolder extends ItemViewHolder.
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        Row row = rows.get(position);
        switch (this.getItemViewType(position)) {
            case 0:
                GalleryItem media = row.item;
                // Selection flags are recomputed at bind time, so a selection change appears only
                // after a rebind, which the notifyDataSetChanged in rebuildRows triggers.
                SelectionState source = this.getSelectionState(row.item);
                boolean selectedItems = this.multiSelect;
                BitmapLoader loader = this.imageLoader;
                ((MediaItemView) holder.itemView).bindMedium(media, source, selectedItems, loader);
                break;
            case 1: {
                MediaItemView stateSource = (MediaItemView) holder.itemView;
                GalleryItem merchandiseItem = row.item;
                SelectionState state = this.getSelectionState(row.item);
                boolean selectedItems1 = this.multiSelect;
                ThumbnailLoader thumbnails = this.thumbnailLoader;
                Draft draft = merchandiseItem.draft;
                // The draft is bound first, then its thumbnail is requested with the view as
                // target, then the view is invalidated to redraw with the new state.
                stateSource.bindDraft(merchandiseItem, state, selectedItems1, draft);
                thumbnails.loadThumbnail(draft, stateSource);
                stateSource.invalidate();
                break;
            }
            case 2:
                SectionState section = row.section;
                ((SectionViewHolder) holder).bind(section, this.itemCallback);
                break;
            default:
                throw new IllegalStateException("Invalid view type");
        }
    }

    private View createView(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
            case 1:
                view = new MediaItemView(parent.getContext(), this.itemViewFactory);
                break;
            case 2:
                view = SectionViewHolder.inflate(parent, false);
                break;
            default:
                throw new IllegalStateException("Invalid view type");
        }

        return view;
    }

    public MediaPickerAdapter(Context context, SelectionListener selectionListener, ItemViewFactory itemViewFactory,
            ItemCallback itemCallback, BitmapLoader imageLoader, ThumbnailLoader thumbnailLoader, int maxVisibleCount,
            int maxSelection, boolean seeAllEnabled) {
        this.context = context;
        this.galleryItems = new ArrayList<>();
        this.draftItems = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
        this.selectionStates = new HashMap<>();
        this.selectionListener = selectionListener;
        this.itemCallback = itemCallback;
        this.multiSelect = false;
        this.thumbnailLoader = thumbnailLoader;
        this.imageLoader = imageLoader;
        this.itemViewFactory = itemViewFactory;
        this.maxVisibleCount = maxVisibleCount;
        this.maxSelection = maxSelection;
        this.seeAllEnabled = seeAllEnabled;
        // Attributes come from the mediaPickerItemStyle theme attribute; the color at index 2
        // falls back to black at alpha 200, and the TypedArray is recycled once read.
        TypedArray array = context.obtainStyledAttributes(null, R.styleable.MediaPickerItemView, R.attr.mediaPickerItemStyle, 0);
        this.overlayColor = array.getColor(2, Color.argb(200, 0, 0, 0));
        array.recycle();

        // Stable ids come from getItemId: the hash of the item id for media and drafts, the hash
        // of the SectionState for sections.
        this.setHasStableIds(true);
    }

    private SelectionState getSelectionState(GalleryItem item) {
        SelectionState state = this.selectionStates.get(item.getId());
        if (state == null) {
            state = new SelectionState();
            this.selectionStates.put(item.getId(), state);
        }

        // -1 from getSelectionIndex means not selected and also becomes the position; with
        // selection [a, b], binding b gives selected true and position 1.
        state.selected = this.getSelectionIndex(item) >= 0;
        state.position = this.getSelectionIndex(item);
        state.highlighted = this.highlightedItem != null && this.highlightedItem.equals(item);
        return state;
    }

    public final int getSelectionIndex(GalleryItem item) {
        // An item whose medium or draft reports invalid counts as unselected, even while it sits
        // in selectedItems.
        boolean valid = item.type == GalleryItemType.MEDIUM ? item.medium.isValid() : item.draft.isValid();
        return valid ? this.selectedItems.indexOf(item) : -1;
    }

    @Override
    public final int getItemViewType(int position) {
        Row row = this.rows.get(position);
        int viewType;
        // The row kind is looked up in its case table before dispatching.
        switch (RowKindSwitch.CASES[row.kind - 1]) {
            case 1:
                viewType = 2;
                break;
            case 2:
                // Item rows map to 0 for a MEDIUM and to 1 for any other type.
                viewType = row.item.type == GalleryItemType.MEDIUM ? 0 : 1;
                break;
            default:
                throw new IllegalStateException("Invalid view type");
        }

        return viewType;
    }

    @Override
    public final int getItemCount() {
        return this.rows.size();
    }

    @Override
    public final long getItemId(int position) {
        Row row = this.rows.get(position);
        long id;
        switch (this.getItemViewType(position)) {
            case 0:
            case 1:
                // The String hash is widened to long, so the same item keeps the same row id
                // across rebuilds.
                id = row.item.getId().hashCode();
                break;
            case 2:
                // Header and footer are the same SectionState objects on every rebuild, so their
                // row ids persist too.
                id = row.section.hashCode();
                break;
            default:
                throw new IllegalStateException("Invalid view type");
        }

        return id;
    }

    @Override
    public final void setMedia(List<Medium> media, String id) {
        // Replaces the whole medium list; the new id goes to the footer, which is reset to HIDE
        // before rows are rebuilt.
        this.galleryItems.clear();
        for (Medium medium : media) {
            this.galleryItems.add(new GalleryItem(medium));
        }

        this.footerState.id = id;
        this.footerState.mode = SectionMode.HIDE;
        this.rebuildRows();
    }

    public final void rebuildRows() {
        this.rows.clear();
        // With no drafts, neither section row appears and the list holds gallery media only.
        if (!this.draftItems.isEmpty()) {
            this.rows.add(new Row(this.headerState));

            // Example: 7 drafts, maxVisibleCount 3, header not in SEE_FEWER gives a header, 3
            // draft rows, a footer, then the media.
            for (int index = 0; index < this.getVisibleCarouselCount(); ++index) {
                this.rows.add(new Row(this.draftItems.get(index)));
            }

            this.rows.add(new Row(this.footerState));
        }

        for (GalleryItem item : this.galleryItems) {
            this.rows.add(new Row(item));
        }

        this.notifyDataSetChanged();
    }

    /**
     * Only the header mode is set here; rows pick it up on the next rebuildRows. With
     * seeAllEnabled, 5 drafts and a cap of 3 give SEE_ALL, while 3 drafts give HIDE. Without it,
     * single-select always gives MANAGE and multi-select follows the same count rule. This method
     * never yields SEE_FEWER.
     */
    public final void updateHeaderState() {
        if (this.seeAllEnabled) {
            this.headerState.mode = this.draftItems.size() > this.maxVisibleCount ? SectionMode.SEE_ALL : SectionMode.HIDE;
        } else if (!this.multiSelect) {
            this.headerState.mode = SectionMode.MANAGE;
        } else if (this.draftItems.size() <= this.maxVisibleCount) {
            this.headerState.mode = SectionMode.HIDE;
        } else {
            this.headerState.mode = SectionMode.SEE_ALL;
        }
    }

    public final GalleryItem getFirstGalleryItem() {
        return this.galleryItems.isEmpty() ? null : this.galleryItems.get(0);
    }

    public final int getVisibleCarouselCount() {
        // SEE_FEWER shows every draft and any other mode caps the count: 5 drafts with a cap of 3
        // give 5 in SEE_FEWER and 3 otherwise.
        return this.headerState.mode == SectionMode.SEE_FEWER ? this.draftItems.size() : Math.min(this.draftItems.size(), this.maxVisibleCount);
    }

    @Override
    public final List<GalleryItem> getSelectedItems() {
        // A read-only view backed by selectedItems, so later selection changes show through it.
        return Collections.unmodifiableList(this.selectedItems);
    }

    @Override
    public final void setItemSelected(GalleryItem item, boolean selected, boolean fromUser) {
        // Items in neither list are dropped from the selection quietly: no listener call, no
        // tracker update, no rebuild.
        if (!this.draftItems.contains(item) && !this.galleryItems.contains(item)) {
            this.selectedItems.remove(item);
        } else {
            if (selected) {
                // Single-select clears first, so the selection ends up holding only the new item.
                if (!this.multiSelect) {
                    this.selectedItems.clear();
                }

                if (!this.selectedItems.contains(item)) {
                    // At the limit in multi-select mode, further picks are ignored.
                    if (this.selectedItems.size() >= this.maxSelection && this.multiSelect) {
                        // This return also skips the listener, the tracker update and rebuildRows.
                        return;
                    }

                    this.selectedItems.add(item);
                }

                // Also fires when the item was already selected.
                this.selectionListener.onItemSelected(item, fromUser);
            } else if (this.getSelectionIndex(item) >= 0) {
                this.selectedItems.remove(item);
                this.selectionListener.onItemDeselected(item);
            }

            // The count is updated on every path reaching here, and draftSelected is set for any
            // draft, whether it was selected or deselected.
            CreationStateTracker tracker = CreationStateTracker.getInstance();
            tracker.setSelectedCount(this.selectedItems.size());
            if (item.type == GalleryItemType.DRAFT) {
                tracker.draftSelected = true;
            }

            this.rebuildRows();
        }
    }
}
