/*
 * A GridLayout set to two columns and two rows, holding one child view per video cell.
 * VideoCallParticipantController edits cellRows and cellsByKey, and both must stay in step with
 * the child views. After each edit, reindexCells fixes the stored positions, and relayout rebuilds
 * every cell's params from the measured size, with an optional animated transition.
 * RelayoutOnGlobalLayout is registered as a global layout listener while the view is attached to a
 * window.
 */
package com.bririnix.video.videocall.view;

import android.content.Context;
import android.os.Build;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.experiments.AccessExperiments;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Lays out up to four call video cells in a grid, at most two per row.
 */
public class VideoCallSurfaceContainerView extends GridLayout {

    // Cells by row, and cells by participant id
    List<List<VideoCell>> cellRows;
    public Map<String, VideoCell> cellsByKey;
    /**
     * Created once per view, so the same instance can be removed on detach.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new RelayoutOnGlobalLayout(this);

    public VideoCallSurfaceContainerView(Context context) {
        super(context);
        init();
    }

    public VideoCallSurfaceContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoCallSurfaceContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Wraps the cell view in a full-size frame with a debug text view on top; removeAllChildren
     * later empties such wrappers.
     */
    static View wrapWithDebugOverlay(View view) {
        FrameLayout layout = new FrameLayout(view.getContext());
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(view);
        TextView textView = (TextView) LayoutInflater.from(view.getContext()).inflate(R.layout.iglive_debug_view, layout, false);
        textView.setId(R.id.cell_debug_overlay);
        layout.addView(textView);
        return layout;
    }

    /**
     * A cell alone in its row spans both columns at full width, while paired cells get half;
     * height is split evenly across rows, so 1080x1920 with rows [A] and [B,C] gives A 1080x960
     * and B and C 540x960 each.
     */
    final LayoutParams createCellLayoutParams(int row, int column) {
        boolean isSingle = false;
        if (this.cellRows.get(row).size() == 1) {
            isSingle = true;
        }
        LayoutParams params = new LayoutParams(GridLayout.spec(row), GridLayout.spec(column, isSingle ? 2 : 1));
        params.width = isSingle ? getMeasuredWidth() : getMeasuredWidth() / 2;
        params.height = getMeasuredHeight() / this.cellRows.size();
        params.setGravity(Gravity.FILL);
        return params;
    }

    /**
     * Rewrites each cell's row and column to its list position; removals shift cells, which makes
     * this necessary.
     */
    final void reindexCells() {
        int i = 0;
        while (i < this.cellRows.size()) {
            int j = 0;
            while (j < this.cellRows.get(i).size()) {
                this.cellRows.get(i).get(j).row = i;
                this.cellRows.get(i).get(j).column = j;
                j++;
            }
            i++;
        }
    }

    public final void relayout() {
        int i = Build.VERSION.SDK_INT;
        // The transition runs only on API 19 and later, where TransitionManager exists, and only
        // when the experiment flag is on.
        if (i >= 19) {
        	if (AccessExperiments.videoCallSurfaceAnimationsEnabled.get().booleanValue()) {
                TransitionManager.beginDelayedTransition(this);
            }
        }
        i = 0;
        while (i < this.cellRows.size()) {
            int j = 0;
            while (j < this.cellRows.get(i).size()) {
                VideoCell cell = this.cellRows.get(i).get(j);
                // Params are rebuilt for every cell, since the row count and pairings affect all
                // the sizes.
                cell.view.setLayoutParams(createCellLayoutParams(i, j));
                j++;
            }
            i++;
        }
        requestLayout();
    }

    /**
     * Only FrameLayout wrappers are emptied; other views are left untouched.
     */
    static void removeAllChildren(View view) {
        if (view instanceof FrameLayout) {
            ((FrameLayout) view).removeAllViews();
        }
    }

    private void init() {
        this.cellsByKey = new LinkedHashMap();
        this.cellRows = new LinkedList();
        setOrientation(HORIZONTAL);
        setColumnCount(2);
        setRowCount(2);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added here and removed on detach, so it is registered only while the
        // view is in a window.
        getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
        super.onDetachedFromWindow();
    }

}
