package com.bririnix.tooltip;

/**
 * Where a tooltip stands beside its anchor (TooltipBuilder.position): ABOVE or BELOW it. A
 * tooltip that names no side stands above its anchor.
 */
public final class TooltipDefaults {
    public static final int ABOVE = 0;
    public static final int BELOW = 1;
    public static final int ABOVE_ANCHOR = ABOVE;
    public static final int DEFAULT_POSITION = ABOVE;
    public static final int defaultPosition = DEFAULT_POSITION;
    public static final int DEFAULT = DEFAULT_POSITION;

    private TooltipDefaults() {
    }
}
