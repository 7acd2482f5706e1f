package com.dalnera.creation.base.ui.effectpicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.filterkit.filter.IgFilter;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;

/**
 * The behaviour behind an effect picker item: what a click or long click on it does, and the
 * adjuster it opens (its view and label, previewing the original or the adjusted effect, and
 * whether the adjustment is kept).
 */
public interface EffectPickerCallback {
    boolean onEffectClicked(View view, ViewGroup parent, IgFilter filter, EffectPickerController controller);

    boolean onEffectLongClicked(EffectItemView view, IgFilter filter);

    View createAdjustView(Context context);

    String getLabel();

    void onAdjustFinished(boolean save);

    void showOriginal();

    void showAdjusted();

    /** A filter item was pressed; the filter is null unless the item passes its own. */
    default void onFilterSelected(EffectItemView view, PhotoFilter filter) {
        onEffectClicked(view, (ViewGroup) view.getParent(), filter, null);
    }
}
