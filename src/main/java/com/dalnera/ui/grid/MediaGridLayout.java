package com.dalnera.ui.grid;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Lays out a card's media grid: one large square tile beside a column of two stacked tiles, the
 * whole as wide as the card, with spacing pixels between the tiles.
 */
public final class MediaGridLayout {

    private MediaGridLayout() {
    }

    /** Adds the large tile and the column to row, sizing the tiles and the column's two children. */
    public static void arrange(Context context, LinearLayout row, View largeTile, LinearLayout column, int cardWidth, int spacing) {
        int largeSize = (cardWidth - spacing) * 2 / 3;
        int columnWidth = cardWidth - spacing - largeSize;
        int smallHeight = (largeSize - spacing) / 2;

        LinearLayout.LayoutParams largeParams = new LinearLayout.LayoutParams(largeSize, largeSize);
        largeParams.rightMargin = spacing;
        row.addView(largeTile, largeParams);

        for (int index = 0; index < column.getChildCount(); index++) {
            LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(columnWidth, smallHeight);
            if (index > 0) {
                tileParams.topMargin = spacing;
            }
            column.getChildAt(index).setLayoutParams(tileParams);
        }
        row.addView(column, new LinearLayout.LayoutParams(columnWidth, largeSize));
    }
}
