package com.dalnera.creation.base.ui.effectpicker;

import android.content.Context;
import android.view.View;

import com.bririnix.filterkit.filter.IgFilter;
import com.bririnix.filterkit.filter.IgFilterGroup;
import com.dalnera.creation.base.ui.filterview.FilterViewContainer;
import com.dalnera.creation.photo.edit.editor.PhotoEditor;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;

/**
 * A photo edit tool (adjust, straighten, tilt-shift, or an effect picker item's): set up on the
 * photo's filter group, it shows its controls in place of the picker, changes the group's photo
 * filter as they move, and on close keeps the change or puts back what it found.
 */
public abstract class EffectTool {
    /** The slot of the photo filter that the tools change. */
    public static final int PHOTO_FILTER_SLOT = 15;

    protected View anchor;
    protected FilterViewContainer effectView;
    protected IgFilterGroup filterGroup;
    protected PhotoEditor editor;

    /**
     * Readies the tool on the photo: anchor is what opened it (its button, item or overlay).
     * False when the tool cannot work on this photo.
     */
    public boolean setUp(View anchor, FilterViewContainer effectView, IgFilterGroup filterGroup, PhotoEditor editor) {
        this.anchor = anchor;
        this.effectView = effectView;
        this.filterGroup = filterGroup;
        this.editor = editor;
        if (getPhotoFilter() == null) {
            return false;
        }
        saveState();
        return true;
    }

    /** A tap selects the item unless it is the one already chosen. */
    public boolean shouldSelect(EffectItemView view, IgFilterGroup filterGroup) {
        return !view.isChecked();
    }

    /** The controls shown while the tool is open. */
    public abstract View createControls(Context context);

    /** Leaves the tool: save keeps the change, otherwise what setUp found is put back. */
    public void close(boolean save) {
        if (!save) {
            restoreState();
            changed();
        }
        if (this.anchor != null) {
            this.anchor.setSelected(isChanged());
        }
    }

    /** Remembers the settings the tool changes, for a close without saving. */
    protected abstract void saveState();

    protected abstract void restoreState();

    /** Whether the photo now differs from the plain photo in what this tool sets. */
    protected abstract boolean isChanged();

    protected final PhotoFilter getPhotoFilter() {
        IgFilter filter = this.filterGroup != null ? this.filterGroup.getFilter(PHOTO_FILTER_SLOT) : null;
        return filter instanceof PhotoFilter ? (PhotoFilter) filter : null;
    }

    /** The photo filter changed: draw the photo again. */
    protected final void changed() {
        PhotoFilter filter = getPhotoFilter();
        if (filter != null) {
            filter.needsUpdate = true;
            filter.markChanged();
        }
        if (this.editor != null) {
            this.editor.requestRender();
        }
    }
}
