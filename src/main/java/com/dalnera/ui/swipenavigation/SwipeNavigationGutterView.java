package com.dalnera.ui.swipenavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bririnix.android.R;

/**
 * The strip shown at the edge of the main page while it is swiped towards the direct page: a
 * dimming overlay over the whole view (its alpha set by the swipe), the strip itself within
 * gutterBounds, and the direct icon centred on the strip. The strip hugs the right edge unless the
 * view's gravity is end and the layout is mirrored (right to left).
 */
public class SwipeNavigationGutterView extends FrameLayout {

    public final Drawable overlayDrawable;
    public final Drawable gutterDrawable;
    public final Rect gutterBounds = new Rect();
    public final ImageView iconView;
    public final int gravity;
    public final boolean mirrored;

    public SwipeNavigationGutterView(Context context) {
        this(context, null);
    }

    public SwipeNavigationGutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.gravity});
        this.gravity = array.getInt(0, Gravity.END);
        array.recycle();
        this.mirrored = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        this.overlayDrawable = new ColorDrawable(Color.BLACK);
        this.overlayDrawable.setAlpha(0);
        this.gutterDrawable = new ColorDrawable(Color.WHITE);
        this.iconView = new ImageView(context);
        this.iconView.setImageResource(R.drawable.direct);
        addView(this.iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.overlayDrawable.setBounds(0, 0, getWidth(), getHeight());
        this.overlayDrawable.draw(canvas);
        if (this.gutterDrawable != null) {
            this.gutterDrawable.setBounds(this.gutterBounds.left, 0, this.gutterBounds.right, getHeight());
            this.gutterDrawable.draw(canvas);
        }
    }
}
