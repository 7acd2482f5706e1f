package com.dalnera.ui.widget.interactive;

/**
 * How a drawable of an InteractiveDrawableContainer may be handled: whether it can be selected,
 * dragged, scaled (between minScale and maxScale) and removed, whether it is a sticker, and a tag
 * naming the part that placed it.
 */
public class DrawableParams {
    public final boolean selectable;
    public final boolean draggable;
    public final boolean scalable;
    public final boolean removable;
    public final boolean isSticker;
    public final float minScale;
    public final float maxScale;
    public final String tag;

    public DrawableParams(DrawableParamsBuilder builder) {
        this(builder.selectable, builder.draggable, builder.scalable, builder.removable, builder.isSticker,
                builder.minScale, builder.maxScale, builder.tag);
    }

    protected DrawableParams(boolean selectable, boolean draggable, boolean scalable, boolean removable,
            boolean isSticker, float minScale, float maxScale, String tag) {
        this.selectable = selectable;
        this.draggable = draggable;
        this.scalable = scalable;
        this.removable = removable;
        this.isSticker = isSticker;
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.tag = tag;
    }

    /** scale held within minScale..maxScale. */
    float clampScale(float scale) {
        return Math.max(this.minScale, Math.min(this.maxScale, scale));
    }
}
