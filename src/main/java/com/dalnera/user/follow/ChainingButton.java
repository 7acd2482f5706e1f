package com.dalnera.user.follow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * The small button beside a profile's follow button that opens or closes the similar accounts
 * (chaining): an icon on a button background, with a spinner over it while they load. The
 * profile header sets its look for each state.
 */
public class ChainingButton extends FrameLayout {
    /** The button itself: its background is the button, its image the open/close triangle. */
    public final ImageView iconView;
    /** The same view as iconView, as the theme code names it. */
    public final ImageView innerButton;
    public final ProgressBar progressBar;

    public ChainingButton(Context context) {
        this(context, null);
    }

    public ChainingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = Math.round(34 * context.getResources().getDisplayMetrics().density);
        this.iconView = new ImageView(context);
        this.iconView.setScaleType(ImageView.ScaleType.CENTER);
        addView(this.iconView, new LayoutParams(size, size, Gravity.CENTER));
        this.innerButton = this.iconView;
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        this.progressBar.setVisibility(INVISIBLE);
        addView(this.progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
