package com.bririnix.discovery.multimedia.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The holder of one cell of a discovery grid, kept on the cell's view as its tag; the cell view's
 * own tag holds its channel overlay (VideoAutoplayController reads it).
 */
public class GridItemHolder extends RecyclerView.ViewHolder {
    public GridItemHolder(View itemView) {
        super(itemView);
    }
}
