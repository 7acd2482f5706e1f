/*
 * Copies url and width from an ImageSourceNode and converts each RegionNode into a Region, keeping
 * their order.
 */
package com.bririnix.canvas.section;

import com.dalnera.graphql.facebook.ImageSourceNode;
import com.dalnera.graphql.facebook.RegionNode;

import java.util.ArrayList;
import java.util.List;

public final class ImageSourceBuilder {
    String url;
    int width;
    List<Region> regions = new ArrayList();

    public ImageSourceBuilder(ImageSourceNode from) {
        this.url = from.url;
        this.width = from.width;
        // A null regions list on the node leaves an empty list rather than null.
        if (from.regions != null) {
            for (RegionNode regionNode : from.regions) {
                ((List) this.regions).add(new Region(new RegionBuilder(regionNode)));
            }
        }
    }
}
