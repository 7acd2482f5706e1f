package com.bririnix.canvas.controller;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.canvas.TranslateAnimator;

/**
 * Lets the canvas be pulled down to close: while its list is scrolled to the top, a downward drag
 * moves the content with the finger; released past a quarter of the screen it slides closed,
 * otherwise it settles back. The list and its listeners are attached once the canvas is bound.
 */
public final class ListTouchHandler {
    public final View rootView;
    public RecyclerView recyclerView;
    private final TranslateAnimator animator;
    private final Runnable settle;
    boolean atTop = true;
    float downY = -1.0f;
    boolean dragging;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            atTop = !view.canScrollVertically(-1);
        }
    };

    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return handleTouch(event);
        }
    };

    public ListTouchHandler(View rootView, TranslateAnimator animator, Runnable settle) {
        this.rootView = rootView;
        this.animator = animator;
        this.settle = settle;
    }

    boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downY = event.getRawY();
                this.dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getRawY() - this.downY;
                if (this.downY >= 0 && this.atTop && (this.dragging || distance > 0)) {
                    this.dragging = true;
                    this.animator.contentView.setTranslationY(Math.max(0.0f, distance));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = this.dragging;
                this.dragging = false;
                this.downY = -1.0f;
                if (!wasDragging) {
                    return false;
                }
                if (this.animator.contentView.getTranslationY() > this.rootView.getHeight() / 4.0f) {
                    this.animator.close();
                } else {
                    this.settle.run();
                }
                return true;
            default:
                return false;
        }
    }
}
