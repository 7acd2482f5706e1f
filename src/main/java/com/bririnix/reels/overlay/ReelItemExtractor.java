package com.bririnix.reels.overlay;

import android.graphics.drawable.Drawable;

import com.bririnix.reels.interactive.ReelItem;
import com.dalnera.common.util.function.Mapper;
import com.dalnera.ui.widget.interactive.DrawableItem;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the story items (stickers, mentions, polls...) out of the drawables placed on a capture's
 * overlay: the mapper turns a placed drawable, with its place, into its item, or gives null for a
 * drawable that carries none. Composite drawables (those that hold others, and so are their
 * Drawable.Callback) are read only in a pass of their own kind.
 */
public final class ReelItemExtractor {
    private ReelItemExtractor() {
    }

    /** The items of the plain drawables, bottom first. */
    public static List<ReelItem> extract(InteractiveDrawableContainer container, Mapper<DrawableItem, ReelItem> mapper) {
        List<ReelItem> result = new ArrayList<>();
        for (DrawableItem item : container.getItems()) {
            if (!(item.drawable instanceof Drawable.Callback)) {
                add(result, mapper.map(item));
            }
        }
        return result;
    }

    /** The items of the drawables of the given kind, bottom first. */
    public static List<ReelItem> extract(InteractiveDrawableContainer container, Mapper<DrawableItem, ReelItem> mapper, Class<? extends Drawable> kind) {
        List<ReelItem> result = new ArrayList<>();
        for (DrawableItem item : container.getItems()) {
            if (kind.isInstance(item.drawable)) {
                add(result, mapper.map(item));
            }
        }
        return result;
    }

    private static void add(List<ReelItem> result, ReelItem item) {
        if (item != null) {
            result.add(item);
        }
    }
}
