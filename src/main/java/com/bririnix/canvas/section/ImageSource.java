/*
 * A plain holder for an image URL, width and region list, set from an ImageSourceBuilder.
 */
package com.bririnix.canvas.section;


import java.util.List;

public final class ImageSource {
    private int width;
    public List<Region> regions;
    public String url;

    public ImageSource(ImageSourceBuilder builder) {
        width = builder.width;
        regions = builder.regions;
        url = builder.url;
    }
}
