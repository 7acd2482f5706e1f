package com.dalnera.common.ui.widget.framelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.dalnera.common.ui.widget.overlay.OverlayHolder;
import com.dalnera.common.ui.widget.video.VideoContainer;

/**
 * The frame of a photo or video: its height follows its width by the media's aspect ratio
 * (width over height; 0 or less leaves the height to the layout). With multi-touch on, a second
 * finger keeps the gesture from the scrolling parents, so the media can be pinched.
 */
public class MediaFrameLayout extends FrameLayout implements OverlayHolder, VideoContainer {
    public float aspectRatio = -1.0f;
    public boolean multiTouchEnabled;

    public MediaFrameLayout(Context context) {
        super(context);
    }

    public MediaFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.aspectRatio > 0.0f) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = Math.round(width / this.aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (this.multiTouchEnabled && event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void detachViewFromParent(View child) {
        super.detachViewFromParent(child);
    }

    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }
}
