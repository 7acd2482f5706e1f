package com.dalnera.business.ui;

import com.bririnix.android.R;

/**
 * The kinds of header rows above a list about a media: for now the comments header. Each names
 * its title.
 */
public enum BusinessHeaderType {
    COMMENTS(R.string.comments);

    public final int titleRes;

    BusinessHeaderType(int titleRes) {
        this.titleRes = titleRes;
    }
}
