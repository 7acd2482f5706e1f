package com.dalnera.creation.capture.quickcapture;

import com.dalnera.ui.widget.interactive.DrawableItem;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;

import java.util.List;
import java.util.Set;

/**
 * Hides, for one drawing pass of the sticker layer onto the media, each drawable that region
 * tracking moves (those are drawn frame by frame with the video), and lists their ids so that they
 * are shown again after the pass.
 */
final class HiddenDrawableCollector implements InteractiveDrawableContainer.Visitor {
    final StickerEventBus bus;
    final Set<Integer> trackedIds;
    final List<Integer> hiddenIds;

    HiddenDrawableCollector(StickerEventBus bus, Set<Integer> trackedIds, List<Integer> hiddenIds) {
        this.bus = bus;
        this.trackedIds = trackedIds;
        this.hiddenIds = hiddenIds;
    }

    @Override
    public final void visit(DrawableItem item) {
        if (item.visible && this.trackedIds.contains(item.id)) {
            this.bus.drawableContainer.setDrawableVisible(item.id, false);
            this.hiddenIds.add(item.id);
        }
    }
}
