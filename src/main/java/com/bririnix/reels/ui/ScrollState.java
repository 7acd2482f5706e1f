package com.bririnix.reels.ui;

import android.os.Parcelable;

/**
 * The scroll position of one stories tray row, kept across rebinds: TrayScrollListener saves the
 * layout manager's state into it on every scroll and the adapter restores it when the row is bound.
 */
public final class ScrollState {
    public Parcelable position;
}
