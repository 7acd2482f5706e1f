package com.dalnera.ui.widget.tooltippopup;

/**
 * The three stacked layers of a tooltip's bubble: the strip over the body (which carries the arrow
 * when the tooltip is below its anchor), the body with the content, and the strip under it.
 */
public final class TooltipLayers {
    public final MaskingFrameLayout top;
    public final MaskingFrameLayout middle;
    public final MaskingFrameLayout bottom;

    TooltipLayers(MaskingFrameLayout top, MaskingFrameLayout middle, MaskingFrameLayout bottom) {
        this.top = top;
        this.middle = middle;
        this.bottom = bottom;
    }
}
