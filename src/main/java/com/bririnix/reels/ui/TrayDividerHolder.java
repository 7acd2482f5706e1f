/*
 * Caches the divider view of a tray row, stored as the row's tag.
 */
package com.bririnix.reels.ui;

import android.view.View;

public final class TrayDividerHolder {

    View divider;
}
