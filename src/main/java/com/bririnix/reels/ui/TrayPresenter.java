package com.bririnix.reels.ui;

import android.support.v7.widget.RecyclerView;

/**
 * The tray callback of a story tray shown inside another list (explore's tray row).
 */
public class TrayPresenter extends DefaultTrayCallback {
    public TrayPresenter(RecyclerView recyclerView, FocusCallback callback) {
        super(recyclerView, callback);
    }
}
