package com.bririnix.feed.ui.header;

import android.view.View;

/**
 * Model that contains information for a row.
 */
public final class NoticeRowModel {
    /**
     * A null text or buttonText hides that view in NoticeRowBinder.
     */
    public String text;
    public String buttonText;
    public View.OnClickListener buttonListener;
}
