package com.dalnera.ui.widget.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView with pull-to-refresh: pulled down past a threshold while at its top, it calls
 * {@link #refreshListener} on release and shows a turning spinner below its header until the
 * owner reports the load finished ({@link #setIsLoading}).
 */
public class RefreshableListView extends ListView {
    /** Pull distance, in dp, that arms a refresh. */
    private static final int PULL_THRESHOLD_DP = 72;

    public boolean pullToRefreshEnabled;
    /** Hears a pull-to-refresh; its view argument is this list. */
    public View.OnClickListener refreshListener;
    /** Height of the header over the list; the spinner shows below it. */
    public int headerHeight;
    /** Shows the spinner below the list's top padding rather than below {@link #headerHeight}. */
    public boolean useHeaderPadding;
    /** Shows the spinner while a refresh runs; when false a refresh runs without it. */
    public boolean drawRefreshSpinner = true;

    private boolean loading;
    private boolean refreshing;
    private float downY = -1;
    private float pull;
    private final Paint backgroundPaint = new Paint();
    private final Paint spinnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();

    public RefreshableListView(Context context) {
        this(context, null);
    }

    public RefreshableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.backgroundPaint.setColor(Color.TRANSPARENT);
        this.spinnerPaint.setStyle(Paint.Style.STROKE);
        this.spinnerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        this.spinnerPaint.setColor(Color.GRAY);
    }

    /** Colour of the strip that a pull reveals above the first row. */
    public void setPullToRefreshBackgroundColor(int color) {
        this.backgroundPaint.setColor(color);
        invalidate();
    }

    /** Tells the list whether its content is loading; the end of a load ends a refresh. */
    public void setIsLoading(boolean loading) {
        this.loading = loading;
        if (!loading) {
            this.refreshing = false;
        }
        invalidate();
    }

    public boolean isLoading() {
        return this.loading;
    }

    /** Shows the refresh spinner for a load the owner started itself. */
    public void startRefresh() {
        this.refreshing = true;
        invalidate();
    }

    /** True when the first row is shown whole at the top. */
    public boolean isAtTop() {
        if (getChildCount() == 0) {
            return true;
        }
        return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pullToRefreshEnabled && !this.refreshing) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    this.downY = isAtTop() ? event.getY() : -1;
                    this.pull = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.downY < 0 && isAtTop()) {
                        this.downY = event.getY();
                    }
                    this.pull = this.downY < 0 ? 0 : Math.max(0, event.getY() - this.downY);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    if (this.pull >= PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density) {
                        this.refreshing = true;
                        if (this.refreshListener != null) {
                            this.refreshListener.onClick(this);
                        }
                    }
                    this.downY = -1;
                    this.pull = 0;
                    invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    this.downY = -1;
                    this.pull = 0;
                    invalidate();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int top = this.useHeaderPadding ? getPaddingTop() : this.headerHeight;
        if (this.pull > 0) {
            canvas.drawRect(0, top, getWidth(), top + this.pull, this.backgroundPaint);
        }
        super.dispatchDraw(canvas);
        if (this.drawRefreshSpinner && (this.refreshing || this.pull > 0)) {
            float size = 24 * getResources().getDisplayMetrics().density;
            float cx = getWidth() / 2f;
            float cy = top + size;
            this.arc.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
            float start = this.refreshing ? (SystemClock.uptimeMillis() % 1000) * 0.36f : 0;
            float sweep = this.refreshing ? 270 : Math.min(1f, this.pull / (PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density)) * 270;
            canvas.drawArc(this.arc, start, sweep, false, this.spinnerPaint);
            if (this.refreshing) {
                postInvalidateOnAnimation();
            }
        }
    }
}
