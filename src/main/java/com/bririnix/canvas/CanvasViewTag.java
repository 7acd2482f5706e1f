package com.bririnix.canvas;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririnix.android.R;
import com.dalnera.graphql.facebook.CanvasData;

/**
 * The tag of a canvas view: its parts, looked up once, and the canvas last bound into it, so a
 * binding of the same data again is skipped.
 */
public final class CanvasViewTag {
    /** The sliding content: header, list and footer. */
    public final View root;
    public final View headerContainer;
    public final View listContainer;
    public final RecyclerView listView;
    public final View footerContainer;
    private final View view;
    private View swipeFooter;
    public String canvasId;
    public CanvasData data;

    public CanvasViewTag(View view) {
        this.view = view;
        this.root = view.findViewById(R.id.canvas_content);
        this.headerContainer = view.findViewById(R.id.header_container);
        this.listContainer = view.findViewById(R.id.list_container);
        this.listView = (RecyclerView) view.findViewById(R.id.listview);
        this.footerContainer = view.findViewById(R.id.footer_container);
    }

    /** The swipe-to-open area under the footer, looked up on first use. */
    public View swipeFooter() {
        if (swipeFooter == null) {
            swipeFooter = view.findViewById(R.id.swipe_to_open_container);
        }
        return swipeFooter;
    }
}
