/*
 * Single type joining the reel action and refresh callback interfaces, declaring nothing of its
 * own.
 */
package com.bririnix.archive.grid;

import com.bririnix.reels.ui.RefreshCallback;
import com.bririnix.reels.ui.tray.ReelActionListener;

public interface ArchiveSectionHost extends ReelActionListener, RefreshCallback {
}
