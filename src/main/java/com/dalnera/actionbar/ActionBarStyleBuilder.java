/*
 * Copies each value of a base ActionBarStyle into public fields that callers may change, then
 * build makes a new ActionBarStyle from the current values; the base stays as it was, since its
 * fields are final.
 */
package com.dalnera.actionbar;

import android.view.View;

/**
 * An ActionBarStyle made from another one with some of its values changed.
 */
public class ActionBarStyleBuilder {
    public int backgroundColor;
    public int iconColor;
    public int dividerColor;
    public int pressedColor;
    public boolean showShadow;
    public View.OnClickListener navigationClickListener;
    public int navigationIconRes;

    public ActionBarStyleBuilder(ActionBarStyle base) {
        this.backgroundColor = base.backgroundColor;
        this.iconColor = base.iconColor;
        this.dividerColor = base.dividerColor;
        this.pressedColor = base.pressedColor;
        this.showShadow = base.showShadow;
        this.navigationClickListener = base.navigationClickListener;
        this.navigationIconRes = base.navigationIconRes;
    }

    /**
     * Each call returns a fresh style, so the builder can be changed and built again; code outside
     * this package gets new styles only this way, as ActionBarStyle's constructor is
     * package-private.
     */
    public ActionBarStyle build() {
        return new ActionBarStyle(this.backgroundColor, this.iconColor, this.dividerColor, this.pressedColor, this.showShadow, this.navigationClickListener, this.navigationIconRes);
    }
}
