/*
 * A sticker section holding a muted flag, a scale mode, an action and a group of MediaSection
 * items from StickerSectionBuilder. Beyond the base getters it exposes only getAction, with the
 * items group as a public field.
 */
package com.bririnix.canvas.section;

import com.bririnix.canvas.core.model.data.CanvasAction;
import com.bririnix.canvas.core.model.data.ElementGroup;
import com.bririnix.canvas.core.model.element.ActionElement;
import com.bririnix.canvas.core.model.element.CanvasElement;
import com.bririnix.canvas.core.model.style.ScaleMode;

public final class StickerSection extends BaseSection implements CanvasElement, ActionElement {
    private final CanvasAction action;
    public ElementGroup items;
    private boolean muted;
    private ScaleMode scaleMode = ScaleMode.ASPECT_FILL;

    public StickerSection(StickerSectionBuilder builder) {
        super(builder);
        muted = builder.muted;
        scaleMode = builder.scaleMode;
        items = builder.items;
        action = builder.action;
    }

    @Override
    public final CanvasAction getAction() {
        return this.action;
    }
}
