/*
 * Caches the highlights tray's recycler view and its header views (container, title, subtitle and
 * caret), looked up once from the row's view.
 */
package com.bririnix.profile.header;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.reels.prefetch.RecyclerPreloadController;

public final class HighlightsTrayViewHolder {
    HighlightsTrayViewHolder(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.highlights_reel_tray_recycler_view);
        headerContainer = view.findViewById(R.id.tray_header_container);
        headerTitle = (TextView) view.findViewById(R.id.tray_header);
        headerSubtitle = (TextView) view.findViewById(R.id.tray_subtitle);
        headerCaret = view.findViewById(R.id.tray_header_caret);
    }

    final RecyclerView recyclerView;
    final View headerContainer;
    final TextView headerTitle;
    final TextView headerSubtitle;
    final View headerCaret;
    /**
     * The constructor does not set this; it stays null until something assigns it, so readers must
     * allow for null.
     */
    RecyclerPreloadController trayAdapter;
}
