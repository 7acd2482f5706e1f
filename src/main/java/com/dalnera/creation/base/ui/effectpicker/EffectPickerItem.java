package com.dalnera.creation.base.ui.effectpicker;

import android.view.View;

/**
 * An item of the effect picker: its effect id and name, its place in the picker, the view showing
 * it, the tool it opens in the photo editor and the callback that handles it (either may be
 * null).
 */
public class EffectPickerItem {
    private final int id;
    private final String name;
    private final EffectTool tool;
    private final EffectPickerCallback callback;
    private int index;
    private View view;

    public EffectPickerItem(int id, String name, EffectTool tool, EffectPickerCallback callback) {
        this.id = id;
        this.name = name;
        this.tool = tool;
        this.callback = callback;
    }

    public int getId() {
        return this.id;
    }

    public int getEffectId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public EffectTool getTool() {
        return this.tool;
    }

    public EffectPickerCallback getCallback() {
        return this.callback;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public View getView() {
        return this.view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
