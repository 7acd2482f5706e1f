/*
 * Finds where grouped reels begin or end in a horizontal tray. At each such boundary it reserves
 * space before the item and paints a thin bar in that space. getItemOffsets and onDraw both use
 * isDividerBefore, so the gap and the bar follow the same rule.
 */
package com.bririnix.reels.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.reels.ui.tray.TrayItemModel;

/**
 * Draws a vertical divider in front of tray items at the boundaries of grouped reels.
 */
public final class TrayDividerDecoration extends RecyclerView.ItemDecoration {

    private final int dividerWidth;
    private final int dividerHeight;
    private final int horizontalPadding;
    private final Paint paint;

    public TrayDividerDecoration(Context context, int itemHeight) {
        dividerWidth =
                context.getResources().getDimensionPixelSize(R.dimen.tray_item_vertical_divider_width);
        // The bar's height is the item height given by the caller.
        dividerHeight = itemHeight;
        horizontalPadding =
                context.getResources().getDimensionPixelSize(R.dimen.tray_item_vertical_divider_horizontal_padding);
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.grey_3));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // With nothing visible, both finders return RecyclerView.NO_POSITION (−1), and
        // isDividerBefore(−1) is false, so nothing is drawn.
        for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
            if (isDividerBefore(i, parent)) {
                View view = parent.findViewHolderForAdapterPosition(i).itemView;
                ViewGroup.MarginLayoutParams params =
                        (RecyclerView.LayoutParams) view.getLayoutParams();
                // Example: for an item left 200, left margin 0, padding 8 and width 2, the bar
                // spans x 190 to 192. It is centered vertically on the item and sits inside the 2
                // + 2 × 8 = 18 px gap that processItem reserves.
                int centerY = (view.getTop() + view.getBottom()) / 2;
                int top = centerY - ((dividerHeight) / 2);
                int bottom = centerY + (dividerHeight / 2);
                int left = view.getLeft() - params.leftMargin - horizontalPadding;
                int right = left - dividerWidth;
                canvas.drawRect(right, top, left, bottom, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                      RecyclerView.State state) {
        processItem(view, outRect, parent.getChildAdapterPosition(view), parent);
    }

    private static boolean isDividerBefore(int position, RecyclerView parent) {
        // Only ReelTrayAdapter lists get dividers, and never before position 0 or NO_POSITION. A
        // bar goes between an ungrouped reel and a grouped one, and between a grouped reel and one
        // that starts a new group. A grouped reel followed by an ungrouped one that starts no
        // group gets none.
        if (parent.getAdapter() instanceof ReelTrayAdapter && position > 0) {
            ReelTrayAdapter adapter = (ReelTrayAdapter) parent.getAdapter();
            TrayItemModel left = adapter.items.get(position - 1);
            TrayItemModel right = adapter.items.get(position);
            boolean shouldDisplayFromLeft = right.reel.grouped && !left.reel.grouped;
            boolean shouldDisplayFromRight = right.reel.startsNewGroup && left.reel.grouped;
            return shouldDisplayFromLeft || shouldDisplayFromRight;
        }
        return false;
    }

    private void processItem(View view, Rect outRect, int position, RecyclerView parent) {
        if (isDividerBefore(position, parent)) {
            // The reserved gap holds the bar plus padding on both of its sides.
            outRect.left = dividerWidth + horizontalPadding * 2;
        }
    }
}
