/*
 * Turns drag and tap callbacks on the visual message viewer into fragment actions. For a touch
 * point, onFlingDismiss chooses one of several actions: leave the touch to the top overlay, hide
 * the keyboard, open a tappable object's bubble, resume playback, or step the pager back one item.
 * onDragBegin clears the fragment's playback-active flag. When that flag is set, onScroll pauses
 * with overlays hidden and onDragEnd resumes with them shown. When the media sheet is open
 * instead, onScroll, onDragEnd and onFling drive an animated badge that follows the finger.
 */
package com.bririnix.direct.fragment.visual;

import android.graphics.drawable.AnimationDrawable;
import android.view.TextureView;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.model.DirectThreadItem;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.model.TappableObject;
import com.bririnix.reels.ui.StickerBubbleController;
import com.dalnera.common.util.ViewUtil;
import com.dalnera.config.Experiments;
import com.dalnera.model.tappable.TappableAreaUtil;
import com.dalnera.ui.animation.AnimationBuilder;

import java.util.Iterator;
import java.util.List;

final class ViewerGestureListener implements com.bririnix.direct.ui.DragCallback {

    final VisualMessageFragment fragment;
    /**
     * Subtracted from raw touch coordinates on both axes when placing the badge. For example, raw
     * (300, 500) with offset 40 puts the badge at (260, 460).
     */
    final int touchOffset;

    ViewerGestureListener(VisualMessageFragment owner, int offset) {
        fragment = owner;
        touchOffset = offset;
    }

    @Override
    public final void onDismiss() {
        VisualMessageFragment.setPanelState(fragment, 6, false);
    }

    @Override
    public final void onScaleProgress(float scaleFactor) {
    }

    @Override
    public final boolean onFlingDismiss(float x, float y) {
        boolean intercepted;
        // A touch inside the top overlay's on-screen bounds returns false, so this listener does
        // not consume it.
        if(fragment.topOverlay != null && ViewUtil.getViewBounds(fragment.topOverlay).contains(x, y)) {
            intercepted = false;
        }
        else {
            // While the reply field has focus, and unless the experiment allows taps while
            // replying, the touch only hides the keyboard and is consumed.
            if(fragment.replyField != null && fragment.replyField.hasFocus() && !Experiments.allowTapWhileReplying.getValue().booleanValue()) {
                ViewUtil.hideKeyboard((View) fragment.replyField);
                intercepted = true;
            }
            else {
                StickerBubbleController bubble = fragment.bubble;
                float aspectRatio = VisualMessageFragment.getCurrentMessage(fragment).content.media.getAspectRatio();
                List<TappableObject> tappables = VisualMessageFragment.getCurrentMessage(fragment).content.media.getTappableObjects();
                TextureView textureView = (TextureView) fragment.mediaFrame.findViewById(R.id.viewer_texture_view);
                IgProgressImageView imageView = (IgProgressImageView) fragment.mediaFrame.findViewById(R.id.viewer_image_view);
                // The bubble container's size and the media aspect ratio are the frame in which
                // both the hit test and the anchor position are computed.
                int width = bubble.container.getWidth();
                int height = bubble.container.getHeight();
                // Show the bubble of the first visible tappable object under the touch point
                boolean tappableHit = false;
                Iterator<TappableObject> iterator = tappables.iterator();
                while (iterator.hasNext()) {
                    TappableObject tappable = iterator.next();
                    if (!tappable.isHidden() && TappableAreaUtil.containsPoint(tappable, x, y, width, height, aspectRatio)) {
                        // The anchor is returned as floats and truncated to ints for the bubble
                        // position. The bubble's own bounds height is passed along with the
                        // texture and image views.
                        float[] anchor = TappableAreaUtil.getAnchorPosition(tappable, bubble.bounds, aspectRatio, width, height);
                        bubble.show(tappable, (int) anchor[0], (int) anchor[1], bubble.bounds.height(), textureView, imageView);
                        tappableHit = true;
                        break;
                    }
                }
                // A matched tappable consumes the touch and closes an open media sheet. None of
                // the playback or paging logic below runs in this case.
                if (tappableHit) {
                    if (VisualMessageFragment.isMediaSheetOpen(fragment)) {
                        VisualMessageFragment.closeMediaSheet(fragment);
                    }
                    return true;
                }
                // Outside the step-back case, only gesture states 2 and 4 act. Any other state
                // falls through without acting, and the touch is still consumed.
                boolean leftSwipe = VisualMessageFragment.canSwipeTo(fragment, x);
                if(!leftSwipe && (fragment.gestureState == 2 || fragment.gestureState == 4)) {
                    // A video tapped in state 2, but not in state 4, marks the current view
                    // session as skipped, provided a session exists.
                    if(fragment.pager.getCurrentItem().isVideo() && fragment.gestureState != 4) {
                        if(fragment.sessionInfo.currentSession != null) {
                            fragment.sessionInfo.currentSession.skipped = true;
                        }
                    }
                    // An open bubble is dismissed first. With the media sheet open, playback is
                    // reset and autoplay re-enabled; otherwise playback resumes with reason
                    // "resume".
                    if(fragment.bubble.isShowing()) {
                        fragment.bubble.dismiss(false, true);
                        if(VisualMessageFragment.isMediaSheetOpen(fragment)) {
                            VisualMessageFragment.resetPlayback(fragment);
                            VisualMessageFragment.setAutoplayEnabled(fragment, true);
                        }
                        else {
                            VisualMessageFragment.playWithReason(fragment, "resume");
                        }
                    }
                    else {
                        VisualMessageFragment.setAutoplayEnabled(fragment, true);
                    }
                }
                else if(leftSwipe) {
                    int index = fragment.pager.index;
                    DirectThreadItem item = null;
                    // getItem(index - 1) is only called when index is above 0, so at index 0 the
                    // item stays null and no step back happens.
                    if(index > 0) {
                        item = fragment.pager.getItem(index - 1);
                    }
                    
                    if(item != null &&
                            VisualMessageFragment.isPlaybackActive(fragment)) {
                        VisualMessageFragment.beginSwipe(fragment);
                        VisualMessageFragment.reportPanelState(fragment, 10);
                        // Checked again so the index never drops below 0. For example, index 3
                        // becomes 2, while index 0 is left alone.
                        if(fragment.pager.index > 0) {
                            fragment.pager.index--;
                        }
                        VisualMessageFragment.endSwipe(fragment);
                    }
                }
                // Every branch that reaches this point consumes the touch, including taps that
                // matched nothing.
                intercepted = true;
            }
        }
        return intercepted;
    }

    @Override
    public final void onDragBegin() {
        VisualMessageFragment.setPlaybackActive(fragment, false);
    }

    @Override
    public final void onPan(float x) {
        // When the pan position allows stepping back, no bubble is showing and playback is active,
        // the flag stays set only if a previous item exists. At index 0 it is cleared.
        if(VisualMessageFragment.canSwipeTo(fragment, x) && !fragment.bubble.isShowing() &&
                VisualMessageFragment.isPlaybackActive(fragment)) {
            VisualMessageFragment.setPlaybackActive(fragment, fragment.pager.index > 0);
        }
    }

    @Override
    public final void onScroll(float rawX, float rawY) {
        if(VisualMessageFragment.isPlaybackActive(fragment)) {
            VisualMessageFragment.pauseWithReason(fragment, "tapped");
            if(fragment.topOverlay != null) {
                AnimationBuilder.hide(true, fragment.topOverlay);
            }
            // Unlike topOverlay, bottomOverlay is used without a null check, so it must exist
            // whenever playback is active.
            AnimationBuilder.hide(true, fragment.bottomOverlay);
            VisualMessageFragment.setPlaybackActive(fragment, false);
        }
        else if(VisualMessageFragment.isMediaSheetOpen(fragment)) {
            View badge = fragment.badgeHolder.getView();
            AnimationBuilder.show(true, badge);
            // The badge is moved under the finger, then its background, which must be an
            // AnimationDrawable, starts animating.
            badge.setX(rawX - touchOffset);
            badge.setY(rawY - touchOffset);
            ((AnimationDrawable) badge.getBackground()).start();
        }
    }

    @Override
    public final void onDragEnd() {
        if(VisualMessageFragment.isPlaybackActive(fragment)) {
            VisualMessageFragment.playWithReason(fragment, "resume");
            if(fragment.topOverlay != null) {
                AnimationBuilder.show(true, fragment.topOverlay);
            }
            AnimationBuilder.show(true, fragment.bottomOverlay);
        }
        else if(VisualMessageFragment.isMediaSheetOpen(fragment)) {
            // The badge's animated background is stopped before the badge is hidden.
            View badge = fragment.badgeHolder.getView();
            ((AnimationDrawable) badge.getBackground()).stop();
            AnimationBuilder.hide(true, badge);
        }
    }

    @Override
    public final void onFling(float rawX, float rawY) {
        // During a fling only the badge position follows the finger; playback and overlays are
        // left untouched.
        if(VisualMessageFragment.isMediaSheetOpen(fragment)) {
            View badge = fragment.badgeHolder.getView();
            badge.setX(rawX - touchOffset);
            badge.setY(rawY - touchOffset);
        }
    }
}
