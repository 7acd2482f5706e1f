/*
 * Drives the swipe-up-to-open area at the bottom of a canvas list. A drag that starts while the
 * list sits at its end arms the controller. onDrag then grows the bottom block, moves the chevron
 * and text with the finger, and scrolls the list to keep up. onRelease plays a 250 ms animation
 * back to rest, and that animation's end listener may open the item's link. When the footer is
 * enabled, onScrolled runs the footer animation one way or the other as the list reaches or leaves
 * its end, and direction tells the listeners which way it runs.
 */
package com.bririnix.canvas.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.canvas.ScrollCallback;
import com.bririnix.canvas.TranslateAnimator;
import com.bririnix.canvas.section.ComposedSection;
import com.bririnix.feed.ui.widget.Lookup;

public final class SwipeToOpenController extends RecyclerView.OnScrollListener implements ScrollCallback {
    /**
     * True from a drag start at the list's end until the following release; while it is set,
     * onScrolled leaves the footer animation alone.
     */
    private boolean armed;
    /**
     * Resting height in pixels of the bottom block; the drag and animation heights are added to
     * it.
     */
    final int bottomBlockHeight;
    final ComposedSection item;
    final TranslateAnimator fragment;
    private final RecyclerView recyclerView;
    SwipeDirection direction = SwipeDirection.DOWN;
    private Lookup footerHelper;
    private View container;
    View footerContainer;
    View chevron;
    View chevronFill;
    View swipeText;
    /**
     * How far in pixels the chevron rises at full progress.
     */
    final int chevronTravel;
    /**
     * Drag distance in pixels that counts as full progress; longer drags are capped at this value.
     */
    final int animationHeight;
    private final View rootView;
    final boolean footerEnabled;
    /**
     * Created only when the footer is enabled; it runs from 1 to 0.
     */
    private ValueAnimator openAnimator;
    private ValueAnimator flingAnimator;

    public SwipeToOpenController(Context context, View root, RecyclerView recyclerView2, boolean footerEnabled2, ComposedSection composedSection, TranslateAnimator channelFragment) {
        rootView = root;
        recyclerView = recyclerView2;
        bottomBlockHeight = context.getResources().getDimensionPixelSize(R.dimen.bottom_block_height);
        chevronTravel = context.getResources().getDimensionPixelSize(R.dimen.canvas_swipe_to_open_chevron_translation_distance);
        animationHeight = context.getResources().getDimensionPixelSize(R.dimen.canvas_swipe_to_open_animation_height);
        footerEnabled = footerEnabled2;
        item = composedSection;
        fragment = channelFragment;
        if (footerEnabled2) {
            footerHelper = new Lookup(bottomBlockHeight);
            footerContainer = rootView.findViewById(R.id.footer_container);
            // Calling getContainer here looks up the chevron, fill and text views before any drag
            // or animation uses them.
            footerHelper.bind(getContainer(), null);
            // start plays the value from 1 toward 0, and reverse plays it back toward 1.
            openAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
            openAnimator.setDuration(250);
            openAnimator.addUpdateListener(new CanvasAlphaUpdateListener(this));
            openAnimator.addListener(new VisibilityListener(this));
        }
    }

    /**
     * Looks up the swipe container and its three child views once, then caches them; chevron,
     * chevronFill and swipeText stay null until this has run.
     */
    final View getContainer() {
        if (container == null) {
            container = rootView.findViewById(R.id.swipe_to_open_container);
            chevron = container.findViewById(R.id.chevron);
            chevronFill = container.findViewById(R.id.chevron_fill);
            swipeText = container.findViewById(R.id.swipe_to_open_text);
        }
        return container;
    }

    @Override
    public final void onDrag(float visibleHeight) {
        // Only upward drags grow the swipe area
        if (((float) bottomBlockHeight) + (-visibleHeight) >= ((float) bottomBlockHeight)) {
            // An upward drag arrives as a negative visibleHeight. Example with animationHeight 200
            // and chevronTravel 40: visibleHeight -50 gives drawHeight 50 and progress 0.25. The
            // block becomes bottomBlockHeight + 50 tall, the chevron moves up 40*0.25 + 25 = 35,
            // the fill shows at alpha 0.25, and the text rises 25.
            float drawHeight = Math.min(-visibleHeight, (float) animationHeight);
            float progress = drawHeight / ((float) animationHeight);
            if (footerEnabled) {
                // With the footer enabled, the footer container grows instead of the swipe
                // container.
                setViewHeight(footerContainer, (int) (((float) bottomBlockHeight) + drawHeight));
            } else {
                setViewHeight(getContainer(), (int) (((float) bottomBlockHeight) + drawHeight));
            }
            chevron.setTranslationY((((float) (-chevronTravel)) * progress) + ((-drawHeight) / 2.0f));
            chevronFill.setTranslationY((((float) (-chevronTravel)) * progress) + ((-drawHeight) / 2.0f));
            chevronFill.setAlpha(progress);
            swipeText.setTranslationY((-drawHeight) / 2.0f);
            // The list scrolls by the same amount so its content stays above the growing block.
            recyclerView.scrollBy(0, (int) drawHeight);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView2, int dx, int dy) {
        if (!armed) {
            // At the end of the list the animation heads toward 0. A resting animation whose
            // footer is at alpha 1 is started, and one running upward is turned round; one already
            // running downward is left alone.
            if (isAtBottom(recyclerView2)) {
                if (!openAnimator.isRunning() && footerContainer.getAlpha() == 1.0f) {
                    direction = SwipeDirection.DOWN;
                    openAnimator.start();
                } else if (openAnimator.isRunning() && direction.equals(SwipeDirection.UP)) {
                    direction = SwipeDirection.DOWN;
                    openAnimator.reverse();
                }
                footerHelper.onBottomReached();
                return;
            }
            // Away from the end the animation heads back toward 1. It starts from rest only if the
            // footer alpha is 0, or else it turns round a downward run; reverse on an animator
            // that is not running plays it from 0 back to 1.
            footerHelper.onBottomLeft();
            if ((!openAnimator.isRunning() && footerContainer.getAlpha() == 0.0f) || (openAnimator.isRunning() && direction.equals(SwipeDirection.DOWN))) {
                direction = SwipeDirection.UP;
                openAnimator.reverse();
            }
        }
    }

    /**
     * Writes a new pixel height through the view's layout params; setLayoutParams then requests a
     * new layout.
     */
    final void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public final boolean onDragStart(int newState) {
        // Arms only when newState is 1 and the list is at its end, and returns that flag.
        armed = newState == 1 && isAtBottom(recyclerView);
        return armed;
    }

    /**
     * The list counts as at its end only when the last adapter item is visible and the bottom of
     * the last child lines up exactly with the list's height; a last row that is one pixel short
     * does not count.
     */
    private boolean isAtBottom(RecyclerView recyclerView2) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView2.getLayoutManager();
        boolean atBottom = layoutManager.findLastVisibleItemPosition() + 1 == layoutManager.getItemCount() && layoutManager.getChildAt(layoutManager.getChildCount() - 1).getBottom() == recyclerView.getHeight();
        return atBottom;
    }

    @Override
    public final void onRelease(float velocity, float elapsed) {
        float startValue = 1.0f;
        // Turns the release speed into the animation's start value, capped at 1. Example with
        // animationHeight 200: velocity -150 gives 0.75, which later opens the link; velocity 500
        // gives 2.5, which is capped to 1.
        float percentComplete = Math.abs(velocity) / ((float) animationHeight);
        if (!(percentComplete > 1.0f)) {
            startValue = percentComplete;
        }
        // Runs from that value down to 0. SwipeUpdateListener redraws the block on each frame, and
        // SwipeEndListener gets the start value.
        flingAnimator = ValueAnimator.ofFloat(new float[]{startValue, 0.0f});
        flingAnimator.setDuration(250);
        flingAnimator.addUpdateListener(new SwipeUpdateListener(this));
        flingAnimator.addListener(new SwipeEndListener(this, startValue));
        flingAnimator.start();
        // Disarming lets onScrolled run the footer animation again.
        armed = false;
    }
}
