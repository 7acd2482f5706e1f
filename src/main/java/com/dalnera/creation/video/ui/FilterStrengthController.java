/*
 * Keeps a strength per video filter for the effect picker and drives the strength adjuster.
 * onEffectClicked picks the filter, loads its remembered strength and captures the presenter.
 * onAdjustFinished then either stores the adjusted value or restores the previous one, and drops
 * the presenter. showOriginal and showAdjusted switch the preview between the two values and need
 * a presenter captured by an earlier click.
 */
package com.dalnera.creation.video.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.filterkit.filter.IgFilter;
import com.bririnix.filterkit.filter.VideoFilter;
import com.dalnera.creation.base.ui.effectpicker.EffectItemView;
import com.dalnera.creation.base.ui.effectpicker.EffectPickerCallback;
import com.dalnera.creation.base.ui.effectpicker.EffectPickerController;
import com.dalnera.creation.video.util.VideoEditorPresenter;
import com.dalnera.model.filter.FilterType;
import com.dalnera.ui.igeditseekbar.IgEditSeekBar;
import com.dalnera.util.creation.CreationFeatures;

import java.util.HashMap;

public final class FilterStrengthController implements EffectPickerCallback {
    /**
     * The working strength of the selected filter while it is being adjusted.
     */
    int filterStrength;
    VideoEditorPresenter filterStack;
    private EffectItemView selectedView;
    /**
     * The last committed strength, which is restored when an adjustment is cancelled.
     */
    private int defaultStrength = 100;
    /**
     * Maps filter id to strength; a filter with no entry uses 100.
     */
    public HashMap<Integer, Integer> strengths = new HashMap();

    public final int strengthFor(VideoFilter filter) {
        // Example: with {5=70}, filter 5 gives 70, while filter 9 or a null filter gives 100.
        return (filter == null || this.strengths.get(Integer.valueOf(filter.id)) == null) ? 100 : this.strengths.get(Integer.valueOf(filter.id)).intValue();
    }

    @Override
    public final View createAdjustView(Context context) {
        ViewGroup content = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.filter_strength_adjuster, null, false);
        IgEditSeekBar seekbar = (IgEditSeekBar) content.findViewById(R.id.filter_strength_seek);
        seekbar.setCurrentValue(this.filterStrength);
        seekbar.setOnSeekBarChangeListener(new StrengthSeekBarListener(this));
        ((ImageView) content.findViewById(R.id.button_toggle_border)).setVisibility(View.GONE);
        return content;
    }

    @Override
    public final String getLabel() {
        return this.selectedView.effect.getName();
    }

    @Override
    public final void onAdjustFinished(boolean save) {
        if (save) {
            // On save the new value also becomes the default, so a later cancel returns to it.
            this.strengths.put(Integer.valueOf(this.filterStack.getFilter().id), Integer.valueOf(this.filterStrength));
            this.defaultStrength = this.filterStrength;
        } else if (this.filterStack.getFilter() != null) {
            // On cancel both the map and the preview go back to the default.
            this.strengths.put(Integer.valueOf(this.filterStack.getFilter().id), Integer.valueOf(this.defaultStrength));
            this.filterStack.setFilterStrength(this.defaultStrength);
        }
        // Cleared in both cases; the next onEffectClicked with a filter sets it again.
        this.filterStack = null;
    }

    @Override
    public final boolean onEffectClicked(View view, ViewGroup viewGroup, IgFilter filter, EffectPickerController effectPickerController) {
        boolean selected = true;
        EffectItemView curr = (EffectItemView) view;
        VideoFilter selectedFilter = (VideoFilter) filter;
        if (selectedFilter != null) {
            this.filterStrength = strengthFor(selectedFilter);
            selectedFilter.strength = this.filterStrength;
            this.filterStack = (VideoEditorPresenter) effectPickerController;
            // This handles a second click on the already selected view for a filter whose id is
            // not 0. It returns true when strength is adjustable and records the current strength
            // as the default, and returns false otherwise. The check state is left as it is.
            if (this.selectedView == view && selectedFilter.id != 0) {
                if (CreationFeatures.forType(FilterType.DEFAULT).strengthAdjustable) {
                    this.defaultStrength = this.filterStrength;
                } else {
                    selected = false;
                }
                return selected;
            } else if (this.selectedView != null) {
                this.selectedView.setChecked(false);
            }
        }
        // Reached for a newly picked view or a null filter: the view is checked and remembered,
        // and false is returned.
        curr.setChecked(true);
        curr.refreshDrawableState();
        this.selectedView = curr;
        return false;
    }

    @Override
    public final boolean onEffectLongClicked(EffectItemView view, IgFilter filter) {
        return false;
    }

    @Override
    public final void showOriginal() {
        this.filterStack.setFilterStrength(this.defaultStrength);
    }

    @Override
    public final void showAdjusted() {
        this.filterStack.setFilterStrength(this.filterStrength);
    }
}
