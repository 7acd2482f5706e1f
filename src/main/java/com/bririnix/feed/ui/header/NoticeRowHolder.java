package com.bririnix.feed.ui.header;

import android.widget.TextView;

/**
 * View holder for a notice row.
 */
final class NoticeRowHolder {

    /**
     * Both fields are set once, when NoticeRowBinder inflates the row.
     */
    TextView textView;
    TextView buttonView;

    public NoticeRowHolder() {}
}
