package com.dalnera.ui.recyclerpager;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A horizontal RecyclerView that moves a page at a time: a fling or a drag settles on the nearest
 * page, and the neighbouring pages peek in by {@link #horizontalPadding} on each side. It keeps the
 * page it rests on in {@link #currentPosition} and tells {@link #pageScrollListener} of its scrolls.
 */
public class HorizontalRecyclerPager extends RecyclerView {
    /** Padding at the start and end, through which the neighbouring pages show. */
    public int horizontalPadding;
    /** The distance from one page's start to the next (a card and a gap); 0 when unknown. */
    public int pageOffset;
    /** The adapter position of the page the pager rests on. */
    public int currentPosition;
    /** Whether the layout runs left to right. */
    public boolean layoutLtr = true;
    /** The listener for this pager's page scrolls; a new one replaces the old. */
    public RecyclerView.OnScrollListener pageScrollListener;

    public HorizontalRecyclerPager(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRecyclerPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClipToPadding(false);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (getPaddingLeft() != horizontalPadding || getPaddingRight() != horizontalPadding) {
            setPadding(horizontalPadding, getPaddingTop(), horizontalPadding, getPaddingBottom());
        }
        layoutLtr = ViewCompat.getLayoutDirection(this) != ViewCompat.LAYOUT_DIRECTION_RTL;
        super.onMeasure(widthSpec, heightSpec);
    }

    /** Scrolls one page to the right (toRight) or to the left, as the layout direction places them. */
    public void smoothScrollToPosition(boolean toRight) {
        int target = currentPosition + (toRight == layoutLtr ? 1 : -1);
        Adapter adapter = getAdapter();
        if (adapter != null && target >= 0 && target < adapter.getItemCount()) {
            smoothScrollToPosition(target);
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        currentPosition = position;
        super.smoothScrollToPosition(position);
    }

    @Override
    public void scrollToPosition(int position) {
        currentPosition = position;
        super.scrollToPosition(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getChildCount() > 0) {
            int middle = getWidth() / 2;
            for (int i = 0; i < getChildCount(); i++) {
                android.view.View child = getChildAt(i);
                if (child.getLeft() <= middle && child.getRight() >= middle) {
                    int position = getChildAdapterPosition(child);
                    if (position != NO_POSITION) {
                        currentPosition = position;
                    }
                    break;
                }
            }
        }
        if (pageScrollListener != null) {
            pageScrollListener.onScrollStateChanged(this, state);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (pageScrollListener != null) {
            pageScrollListener.onScrolled(this, dx, dy);
        }
    }
}
