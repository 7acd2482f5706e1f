/*
 * Builds one TextView per tab with setTabs and colours and underlines the selected one. A tap only
 * calls the listener with the tab's position. The bar changes its marked tab only when selectTab
 * or setSelectedTab is called. onDraw draws the underline under the selected tab's laid-out
 * position.
 */
package com.dalnera.ui.widget.fixedtabbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs of equal width over a pager. The selected tab's label is dark and underlined, the
 * others grey; a tap on a tab is told to the listener, which usually turns the pager, and the pager
 * marks its page back with selectTab.
 */
public class FixedTabBar extends LinearLayout {
    public final List<View> tabViews = new ArrayList<>();
    private TabSelectionListener listener;
    private int selected = -1;
    private final Paint indicatorPaint = new Paint();

    public FixedTabBar(Context context) {
        this(context, null);
    }

    public FixedTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw unless this is cleared, and the underline would then never be
        // drawn.
        setWillNotDraw(false);
        this.indicatorPaint.setColor(0xFF262626);
    }

    public void setTabs(List<? extends FixedTab> tabs, TabSelectionListener listener) {
        this.listener = listener;
        removeAllViews();
        this.tabViews.clear();
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).labelRes);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(0xFF999999);
            // The loop index is copied into a final local so each click listener reports its own
            // position.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FixedTabBar.this.listener != null) {
                        FixedTabBar.this.listener.onTabSelected(position);
                    }
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the bar's width. Each
            // tab is 48dp tall.
            addView(tab, new LayoutParams(0, height, 1.0f));
            this.tabViews.add(tab);
        }
        // Selection is cleared before the new tabs are marked. With a non-empty list the first tab
        // becomes selected, and with an empty list nothing does.
        this.selected = -1;
        if (!tabs.isEmpty()) {
            selectTab(0);
        }
    }

    /** Marks the tab at position as the selected one. */
    public void selectTab(int position) {
        // Any position is stored without a range check. One outside the tabs marks none of them
        // grey-dark, and onDraw then draws no underline.
        this.selected = position;
        for (int i = 0; i < this.tabViews.size(); i++) {
            View tab = this.tabViews.get(i);
            tab.setSelected(i == position);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == position ? 0xFF262626 : 0xFF999999);
            }
        }
        invalidate();
    }

    /** The same as selectTab. */
    public void setSelectedTab(int position) {
        selectTab(position);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The underline is 2dp thick (6 pixels at density 3) along the bar's bottom edge. It spans
        // the tab's left and right edges as laid out, so it matches the tab's width.
        if (this.selected >= 0 && this.selected < this.tabViews.size()) {
            View tab = this.tabViews.get(this.selected);
            float thickness = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - thickness, tab.getRight(), getHeight(), this.indicatorPaint);
        }
    }
}
