package com.dalnera.creation.preview;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.bririnix.filterkit.filter.IgFilter;
import com.bririnix.filterkit.filter.IgFilterGroup;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.creation.base.ui.effectpicker.EffectItemView;
import com.dalnera.creation.base.ui.effectpicker.EffectPickerCallback;
import com.dalnera.creation.base.ui.effectpicker.EffectPickerController;
import com.dalnera.creation.fragment.AlbumEditFragment;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The album editor's filter picker: the filter item chosen for the whole album and its strength.
 * EffectPickerListener fills in the album's photo filter groups and video media on each tap; the
 * strength editor (createView) sets the level on all of them, and a kept level is remembered per
 * filter (levels, 100 when none is kept).
 */
public final class FilterPickerState implements EffectPickerCallback {
    /** The slot in each photo group that holds the picked filter. */
    static final int FILTER_SLOT = 15;

    public AlbumEditFragment owner;
    public List<IgFilterGroup> filterGroups = new ArrayList<>();
    public List<PendingMedia> pendingMedias = new ArrayList<>();
    public int level = 100;
    public final SparseIntArray levels = new SparseIntArray();
    public EffectItemView selectedItem;

    /** The strength editor: a 0-100 bar at the current level. */
    public final View createView(Context context) {
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(100);
        seekBar.setProgress(this.level);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    applyLevel(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        return seekBar;
    }

    /** What the ADJUST state carries: the picked filter's index and the level being edited. */
    public final Object getState() {
        int[] state = {selectedIndex(), this.level};
        return state;
    }

    private int selectedIndex() {
        return this.selectedItem != null ? this.selectedItem.effectItem.getIndex() : 0;
    }

    /** Sets the strength on every photo's picked filter and every video of the album. */
    final void applyLevel(int newLevel) {
        this.level = newLevel;
        showLevel(newLevel);
        for (PendingMedia media : this.pendingMedias) {
            media.filterStrength = newLevel;
        }
    }

    private void showLevel(int shownLevel) {
        for (IgFilterGroup group : this.filterGroups) {
            IgFilter filter = group.getFilter(FILTER_SLOT);
            if (filter instanceof PhotoFilter) {
                ((PhotoFilter) filter).level = shownLevel;
                ((PhotoFilter) filter).markChanged();
            }
        }
    }

    @Override
    public final boolean onEffectClicked(View view, ViewGroup parent, IgFilter filter, EffectPickerController controller) {
        return false;
    }

    @Override
    public final boolean onEffectLongClicked(EffectItemView view, IgFilter filter) {
        return false;
    }

    @Override
    public final View createAdjustView(Context context) {
        return createView(context);
    }

    @Override
    public final String getLabel() {
        return this.selectedItem != null ? this.selectedItem.effectItem.getName() : null;
    }

    /** Keeps the edited level for the picked filter, or goes back to the kept one. */
    @Override
    public final void onAdjustFinished(boolean save) {
        int index = selectedIndex();
        if (save) {
            this.levels.put(index, this.level);
        } else {
            applyLevel(this.levels.get(index, 100));
        }
    }

    @Override
    public final void showOriginal() {
        showLevel(0);
    }

    @Override
    public final void showAdjusted() {
        showLevel(this.level);
    }
}
