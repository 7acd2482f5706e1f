/*
 * Converts a RegionNode into Region inputs. The shape is mapped through its string form, and left
 * and top are copied.
 */
package com.bririnix.canvas.section;

import com.bririnix.canvas.core.model.style.RegionShape;
import com.dalnera.graphql.facebook.RegionNode;

public final class RegionBuilder {
    int left;
    int top;
    RegionShape shape;

    public RegionBuilder(RegionNode from) {
        // shape must be non-null on the node, or toString throws NullPointerException.
        this.shape = RegionShape.fromValue(from.shape.toString());
        this.left = from.left;
        this.top = from.top;
    }
}
