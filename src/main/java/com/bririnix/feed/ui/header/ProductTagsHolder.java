/*
 * Holds the product-tag layout, its hints layout, a lazily inflated slide-in icon, and an
 * AnimatorHolder that starts in SHOWN. bindProductTags fills the layout with the item's product
 * tags, then either runs the icon animation or hides the icon's inner view. It then fades the icon
 * in if it is not visible. As a ViewStateListener, it starts or hides tag hints when the state
 * reports change code 2.
 */
package com.bririnix.feed.ui.header;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.ViewStateListener;
import com.bririnix.tagging.model.TagType;
import com.bririnix.tagging.widget.TagHintsLayout;
import com.bririnix.tagging.widget.TagHintsRunnable;
import com.bririnix.tagging.widget.TagsLayout;
import com.dalnera.ui.animation.AnimationDirection;
import com.dalnera.ui.animation.AnimationState;
import com.dalnera.ui.animation.AnimatorHolder;
import com.dalnera.ui.animation.ScaleOutListener;
import com.dalnera.ui.widget.slideouticon.SlideInAndOutIconView;

import java.lang.ref.WeakReference;

public final class ProductTagsHolder implements ViewStateListener {
    public final AnimatorHolder animator;
    public final ViewStub stub;
    public TagsLayout tagsLayout;
    public TagHintsLayout tagHintsLayout;
    public SlideInAndOutIconView slideIcon;
    /**
     * Created once and shared with the animator, so the animator does not keep the icon view from
     * being collected.
     */
    public WeakReference<ScaleOutListener> viewRef;

    public ProductTagsHolder(ViewStub stub, TagsLayout tagsLayout, TagHintsLayout tagHintsLayout) {
        this.animator = new AnimatorHolder(AnimationState.SHOWN);
        this.stub = stub;
        this.tagsLayout = tagsLayout;
        this.tagHintsLayout = tagHintsLayout;
        this.tagsLayout.setTagType(TagType.PRODUCT);
    }

    final void inflateIcon() {
        // A ViewStub can be inflated only once, so this guard makes later binds reuse the first
        // inflated icon.
        if(this.slideIcon == null) {
            SlideInAndOutIconView icon = (SlideInAndOutIconView) this.stub.inflate();
            this.slideIcon = icon;
            if(this.viewRef == null) {
                this.viewRef = new WeakReference<>(this.slideIcon);
            }

            this.animator.viewRef = this.viewRef;
        }

    }

    /**
     * Acts only when the view has a visible area on screen and the holder's state is SHOWN. It
     * then stores in the holder a 250 ms animator running from 1 to 0, wired to the holder's OUT
     * listeners, and starts it.
     */
    public static void animateIn(View view, AnimatorHolder holder) {
        if(view != null && view.getGlobalVisibleRect(new Rect())) {
            if(holder.state == AnimationState.SHOWN) {
                holder.animator = ValueAnimator.ofFloat(new float[]{1.0F, 0.0F}).setDuration(250L);
                holder.animator.addUpdateListener(holder.getUpdateListener(AnimationDirection.OUT));
                holder.animator.addListener(holder.getAnimatorListener(AnimationDirection.OUT));
                holder.animator.start();
            }
        }

    }

    public final void bindProductTags(FeedItem feedItem, FeedItemViewState state, boolean animate) {
        this.inflateIcon();
        SlideInAndOutIconView icon = this.slideIcon;
        if(icon == null) {
            throw new NullPointerException();
        } else {
            this.tagsLayout.removeAllViews();
            // Old tag views are cleared before setTags. No user is passed, and tags animate only
            // when the caller asks.
            this.tagsLayout.setTags(feedItem.getProductTags(), feedItem, state.cachedPosition, animate, null);
            if(animate) {
                animateIn(this.slideIcon, this.animator);
            } else {
                // Without animation the icon's inner iconView is set GONE, while the outer icon
                // still fades in below.
                icon.iconView.setVisibility(View.GONE);
            }

            View iconView = this.slideIcon;
            if(iconView != null && iconView.getVisibility() != View.VISIBLE) {
                iconView.clearAnimation();
                AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(200L);
                animation.setAnimationListener(new ViewShowEndListener(iconView));
                iconView.startAnimation(animation);
            }

        }
    }

    @Override
    public final void onStateChanged(FeedItemViewState state, int change) {
        if(change == 2) {
            // For change code 2 with showTagHints set, a new TagHintsRunnable is stored on the
            // hints layout and handed with the layout's handler and the value 3000 to the helper.
            // Otherwise the hints are hidden.
            if(state.showTagHints) {
                TagHintsLayout hintsLayout = this.tagHintsLayout;
                hintsLayout.hintsRunnable = new TagHintsRunnable(hintsLayout);
                com.facebook.tools.dextr.runtime.a.e.b(hintsLayout.handler, hintsLayout.hintsRunnable, 3000L, 319885844);
            } else {
                this.tagHintsLayout.hideHints();
            }
        }

    }
}
