package com.dalnera.ui.listview;

import android.view.View;

/**
 * What the empty-state row of a list shows: an icon (with an optional tint), a title, a subtitle
 * and a button, on a background. A tap on the icon retries; the button calls its listener or the
 * delegate. Zero, null or unset parts are left out.
 */
public class EmptyStateConfig {
    public int iconRes;
    public int iconColor;
    public String title;
    public String subtitle;
    public String buttonText;
    public int backgroundColor;
    public View.OnClickListener retryListener;
    public ListAction buttonListener;
    public EmptyStateDelegate delegate;
}
