package com.bririnix.canvas.holder;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.canvas.TranslateAnimator;
import com.bririnix.canvas.adapter.CanvasBlockState;
import com.bririnix.canvas.core.model.style.ElementStyle;
import com.bririnix.canvas.section.ComposedSection;

/**
 * Binds a canvas swipe-to-open block (its OpenProfileEvent row): the label and the row take the
 * block's text and background colours, and the chevron and its fill start at rest, from where the
 * canvas's SwipeToOpenController moves them as the user swipes up. The row shows only while the
 * canvas has a swipe controller to open the block's link.
 */
public final class ShowLocationEvent {
    private ShowLocationEvent() {
    }

    public static void bind(OpenProfileEvent holder, ComposedSection block, CanvasBlockState state, TranslateAnimator animator) {
        holder.swipeText.setText(R.string.see_more);
        ElementStyle style = block.getStyle();
        if (style != null) {
            holder.swipeText.setTextColor(style.textColor);
            if (style.backgroundColor != -1) {
                holder.container.setBackgroundColor(style.backgroundColor);
            }
        }
        holder.chevron.setTranslationY(0.0f);
        holder.chevronFill.setTranslationY(0.0f);
        holder.chevronFill.setAlpha(0.0f);
        holder.container.setVisibility(animator == null || animator.swipeController != null ? View.VISIBLE : View.GONE);
    }
}
