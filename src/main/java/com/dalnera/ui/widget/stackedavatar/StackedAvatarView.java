package com.dalnera.ui.widget.stackedavatar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

/**
 * Two avatars in one place: stacked, the second sits top-left behind the first, which sits
 * bottom-right with a ring in the row's colour round it; not stacked, only the first shows, full
 * size.
 */
public class StackedAvatarView extends FrameLayout {
    public final CircularImageView firstAvatarView;
    public final CircularImageView secondAvatarView;
    /** Whether the view is stacked when it is not told otherwise. */
    public boolean stackedByDefault = true;
    private final int ringWidth;
    private int ringColor = Color.WHITE;
    private boolean stacked;

    public StackedAvatarView(Context context) {
        this(context, null);
    }

    public StackedAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ringWidth = Math.round(2 * getResources().getDisplayMetrics().density);
        this.secondAvatarView = new CircularImageView(context);
        addView(this.secondAvatarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.START));
        this.firstAvatarView = new CircularImageView(context);
        addView(this.firstAvatarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.BOTTOM | Gravity.END));
        setStacked(this.stackedByDefault);
    }

    public void setStacked(boolean stacked) {
        this.stacked = stacked;
        this.secondAvatarView.setVisibility(stacked ? VISIBLE : GONE);
        this.firstAvatarView.setStroke(this.ringWidth, this.ringColor);
        this.firstAvatarView.strokeEnabled = stacked;
        requestLayout();
    }

    /** The colour of the ring that parts the front avatar from the one behind it. */
    public void setRingColor(int color) {
        this.ringColor = color;
        setStacked(this.stacked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int child = this.stacked ? size * 3 / 4 : LayoutParams.MATCH_PARENT;
        for (CircularImageView view : new CircularImageView[]{this.firstAvatarView, this.secondAvatarView}) {
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            params.width = child;
            params.height = child;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
