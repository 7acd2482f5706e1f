/*
 * Sets up a clickable pill view inside a fragment's layout, along with the animations that show
 * and hide it. The constructor builds both animation sets. onViewCreated inflates the pill from
 * its stub with a bottom margin, a pill background in the blue_5 colour and the click listener,
 * and leaves it GONE. onDestroyView drops the view. Callers start showAnimation or hideAnimation
 * on pillView themselves.
 */
package com.bririnix.feed.ui.pill;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import com.bririnix.android.R;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.common.util.DisplayUtil;

public final class FeedPillController extends ViewModelBase {
    /**
     * Show waits 250 ms and then runs for 350 ms; hide starts at once and runs for 200 ms, as the
     * constructor sets them.
     */
    private final int hideDurationMs = 200;
    public final AnimationSet hideAnimation;
    private final Context context;
    private View.OnClickListener clickListener;
    public View pillView;
    private final int showDelayMs = 250;
    private final int showDurationMs = 350;
    public final AnimationSet showAnimation;

    @Override
    public final void onViewCreated(View view) {
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.feed_pill_stub);
        ((ViewGroup.MarginLayoutParams) viewStub.getLayoutParams()).setMargins(0, 0, 0, this.context.getResources().getDimensionPixelSize(R.dimen.feed_pill_bottom_margin));
        viewStub.setLayoutResource(R.layout.feed_pill);
        // pillView is null until this runs, and null again after onDestroyView.
        this.pillView = viewStub.inflate().findViewById(R.id.feed_pill);
        this.pillView.setOnClickListener(this.clickListener);
        DisplayUtil.setBackground(this.pillView, new PillBackgroundDrawable(ContextCompat.getColor(this.context, com.gb.atnfas.R.color.blue_5)));
        this.pillView.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroyView() {
        // The listener is detached before the view is dropped, so the view no longer holds this
        // controller's listener; the controller keeps it for the view that is created next.
        this.pillView.setOnClickListener(null);
        this.pillView = null;
    }

    public FeedPillController(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.clickListener = onClickListener;
        // Passing true makes each child share the set's interpolator, so the overshoot below
        // applies to both the fade and the scale.
        this.showAnimation = new AnimationSet(true);
        this.hideAnimation = new AnimationSet(true);
        this.showAnimation.addAnimation(new AlphaAnimation(0.0f, 1.0f));
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the pill grows from 80% to full size
        // about its centre.
        this.showAnimation.addAnimation(new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, 1, 0.5f, 1, 0.5f));
        this.showAnimation.setInterpolator(new OvershootInterpolator());
        this.showAnimation.setStartOffset(250);
        this.showAnimation.setDuration(350);
        this.hideAnimation.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        this.hideAnimation.addAnimation(new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, 1, 0.5f, 1, 0.5f));
        this.hideAnimation.setDuration(200);
    }
}
