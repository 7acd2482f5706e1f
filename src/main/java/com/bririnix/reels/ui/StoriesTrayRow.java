package com.bririnix.reels.ui;

import android.view.View;

/**
 * The row object of the stories tray list: the tray's own view (a RecyclerView), which the header,
 * tray and footer rows are bound around; the tray row moves it into its layout.
 */
public class StoriesTrayRow {
    public final View trayView;

    public StoriesTrayRow(View trayView) {
        this.trayView = trayView;
    }
}
