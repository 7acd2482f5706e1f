/*
 * Shows a fixed bar with a title over a list fragment. The title hides when the list scrolls away
 * from its first item and shows again at the top. The constructor turns off the activity's
 * action-bar hide-on-scroll, and onDestroyView restores the saved setting. onViewCreated inflates
 * the bar and wires its touch target and close button; it must run before onScroll, which reads
 * titleView. The show and hide listeners set isAnimating, which stops onScroll from starting
 * another animation partway through one.
 */
package com.bririnix.feed.ui.pill;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.lifecycle.base.ViewModelBase;

public final class StaticActionBarController extends ViewModelBase implements AbsListView.OnScrollListener {
    public BaseListFragment fragment;
    private String titleText;
    private Animation showAnimation;
    private Animation hideAnimation;
    public TextView titleView;
    public Activity activity;
    public boolean isAnimating;
    /**
     * The activity's hide-on-scroll value from before this controller changed it.
     */
    private boolean hideOnScroll;

    public StaticActionBarController(BaseListFragment baseListFragment, String title) {
        this.fragment = baseListFragment;
        this.activity = baseListFragment.getActivity();
        this.titleText = title;
        // The fragment's activity must be an ActionBarActivity, or this cast throws.
        this.hideOnScroll = ((ActionBarActivity) this.activity).getActionBarService().hideOnScroll;
        ((ActionBarActivity) this.activity).getActionBarService().setHideOnScroll(false);
        this.showAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.static_action_bar_title_slide_down);
        this.showAnimation.setAnimationListener(new PillShowAnimationListener(this));
        this.hideAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.static_action_bar_title_slide_up);
        this.hideAnimation.setAnimationListener(new PillHideAnimationListener(this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ((ActionBarActivity) this.activity).getActionBarService().setHideOnScroll(this.hideOnScroll);
    }

    @Override
    public final void onViewCreated(View view) {
        ViewGroup viewGroup = (ViewGroup) ((ViewStub) view.findViewById(R.id.static_action_bar_stub)).inflate();
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.findViewById(R.id.touch_target).setOnClickListener(new PillClickListener(this));
        this.titleView = (TextView) viewGroup.findViewById(R.id.static_action_bar_text);
        this.titleView.setText(this.titleText);
        ((ImageButton) viewGroup.findViewById(R.id.close_button)).setOnClickListener(new PillDismissListener(this));
    }

    /**
     * Static so the package's animation listeners can move the title; it changes only the top
     * margin.
     */
    static void setTitleTopMargin(StaticActionBarController controller, int topMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) controller.titleView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        controller.titleView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with the title visible and first item 3, the hide starts; with the title gone
        // and first item 0, the show starts; any other case does nothing.
        boolean atTop = firstVisibleItem == 0;
        if (!this.isAnimating) {
            if (atTop && this.titleView.getVisibility() != View.VISIBLE) {
                this.titleView.startAnimation(this.showAnimation);
            } else if (!atTop && this.titleView.getVisibility() == View.VISIBLE) {
                this.titleView.startAnimation(this.hideAnimation);
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
