package com.dalnera.creation.base.ui.effectpicker;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * The view of one effect picker item. It can be checked (the item chosen) and pressed (selected);
 * item, effectItem and effect all name the item it shows.
 */
public class EffectItemView extends FrameLayout implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    public final EffectPickerItem item;
    public final EffectPickerItem effectItem;
    public final EffectPickerItem effect;
    public boolean selected;
    private boolean checked;

    public EffectItemView(Context context, EffectPickerItem item) {
        super(context);
        this.item = item;
        this.effectItem = item;
        this.effect = item;
        item.setView(this);
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!this.checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (this.checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
