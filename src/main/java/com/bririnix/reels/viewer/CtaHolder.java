package com.bririnix.reels.viewer;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.reels.cta.photo.PhotoMetadata;
import com.bririnix.reels.cta.text.CtaTextLayoutMetadata;
import com.bririnix.reels.model.ReelItem;

/**
 * The call-to-action text block of a sponsored reel shown letterboxed: the gradient behind the
 * media, the title/help text view (both stubs inflated on first use), the layout computed for the
 * bound item, and the animator that moves the text between its collapsed and expanded place.
 */
public final class CtaHolder {
    public final ViewStub textStub;
    public final ViewStub backgroundStub;
    public View backgroundView;
    public TextView textView;
    public HelpTextToggleAnimator toggleAnimator;
    public CtaTextLayoutMetadata textLayout;
    public PhotoMetadata photoMetadata;
    /** The item the layout was computed for. */
    public ReelItem item;
    /** Whether the touch that is ending started on a link span of the text. */
    public boolean touchedLink;

    public CtaHolder(ViewStub textStub, ViewStub backgroundStub) {
        this.textStub = textStub;
        this.backgroundStub = backgroundStub;
    }

    /**
     * Puts the text at once (no animation) in its collapsed or expanded place, with that state's
     * content and height. Does nothing before a layout was computed for the bound item.
     */
    public static void setExpanded(CtaHolder holder, boolean expanded) {
        CtaTextLayoutMetadata layout = holder.textLayout;
        if (layout == null || holder.textView == null) {
            return;
        }
        boolean open = expanded && layout.expandedText != null;
        holder.textView.setText(open ? layout.expandedText : layout.collapsedText);
        holder.textView.setTranslationX(open ? layout.expandedTextLeft : layout.textLeft);
        holder.textView.setTranslationY(open ? layout.expandedTextTop : layout.textTop);
        android.view.ViewGroup.LayoutParams params = holder.textView.getLayoutParams();
        if (params != null) {
            params.height = open ? layout.expandedTextHeight : layout.textHeight;
            holder.textView.setLayoutParams(params);
        }
        if (holder.photoMetadata != null) {
            holder.photoMetadata.expanded = open;
        }
    }

    /**
     * Opens or closes the help text: the expanded text is shown before the text moves up, the
     * collapsed text comes back when it has moved down (HelpTextToggleListener). Playback pauses
     * while the text is open. Does nothing without help text or when already in that state.
     */
    public void toggle(PhotoMetadata metadata, boolean expand, ReelActionListener listener) {
        if (textLayout == null || textLayout.expandedText == null || toggleAnimator == null
                || toggleAnimator.animator == null || metadata.expanded == expand) {
            return;
        }
        metadata.expanded = expand;
        if (expand) {
            textView.setText(textLayout.expandedText);
            toggleAnimator.animator.start();
        } else {
            toggleAnimator.animator.reverse();
        }
        if (expand) {
            listener.onExpand();
        } else {
            listener.onCollapse();
        }
    }
}
