package com.bririnix.canvas.core.util;

import com.dalnera.graphql.facebook.BlockNode;
import com.dalnera.graphql.facebook.ImageSourceNode;
import com.dalnera.model.element.ElementItem;
import com.dalnera.model.image.ImageInfo;
import com.dalnera.model.media.MediaDimensions;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the nodes of the canvas query into the canvas model's values.
 */
public final class GraphQLConverter {
    private GraphQLConverter() {
    }

    /** The image of the node, with the node's one version; null for no node. */
    public static ImageInfo toImage(ImageSourceNode node) {
        if (node == null) {
            return null;
        }
        ImageInfo image = new ImageInfo();
        if (node.url != null) {
            image.candidates.add(new MediaDimensions(node.url, node.width, node.height));
        }
        return image;
    }

    /** One item for each node, in order; empty for no nodes. */
    public static List<ElementItem> toItems(List<BlockNode> nodes) {
        List<ElementItem> items = new ArrayList<>();
        if (nodes != null) {
            for (BlockNode node : nodes) {
                if (node != null) {
                    items.add(new ElementItem(node.id, node.url));
                }
            }
        }
        return items;
    }

    /** The number the string holds; 0 for none or for text that is not a number. */
    public static int toIntValue(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
