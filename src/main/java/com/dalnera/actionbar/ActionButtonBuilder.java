package com.dalnera.actionbar;

/**
 * An ActionButtonStyle made from another one with another icon.
 */
public class ActionButtonBuilder {
    public int iconRes;

    public ActionButtonBuilder(ActionButtonStyle base) {
        this.iconRes = base.iconRes;
    }

    public ActionButtonStyle build() {
        return new ActionButtonStyle(this.iconRes);
    }
}
