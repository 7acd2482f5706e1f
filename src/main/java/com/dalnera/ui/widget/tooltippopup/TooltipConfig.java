package com.dalnera.ui.widget.tooltippopup;

import android.view.View;

/**
 * What a {@link TooltipPopup} shows and how: its text, the root view it stays within and how it
 * treats each of the root's edges (left, top, right, bottom), and how it may be dismissed.
 */
public class TooltipConfig {
    public final View rootView;
    public final CharSequence text;
    public final TooltipAnchorMode left;
    public final TooltipAnchorMode top;
    public final TooltipAnchorMode right;
    public final TooltipAnchorMode bottom;
    public final TooltipType type;
    /** A tap on the tooltip dismisses it. */
    public boolean dismissOnTouch = true;
    /** A touch outside the tooltip dismisses it. */
    public boolean dismissOnOutsideTap = true;
    /** Draws the arrow that points at the anchor. */
    public boolean showArrow = true;
    public TooltipContentType contentType = TooltipContentType.TEXT;
    /** The bubble's content when contentType is WITH_CUSTOM_VIEW. */
    public View customView;
    public TooltipStyle style = TooltipStyle.TEXT_ONLY;
    /** The line under the title when style is WITH_TITLE_AND_SUB_TEXT. */
    public CharSequence subText;

    public TooltipConfig(View rootView, CharSequence text, TooltipAnchorMode left, TooltipAnchorMode top, TooltipAnchorMode right, TooltipAnchorMode bottom, TooltipType type) {
        this.rootView = rootView;
        this.text = text;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.type = type;
    }
}
