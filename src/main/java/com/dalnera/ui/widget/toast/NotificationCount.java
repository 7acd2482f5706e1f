package com.dalnera.ui.widget.toast;

/** One entry of the activity toast: how many new items of a kind (comments, likes...) and its icon. */
public final class NotificationCount {
    public final int count;
    public final int iconResId;

    public NotificationCount(int count, int iconResId) {
        this.count = count;
        this.iconResId = iconResId;
    }
}
