/*
 * A video section holding the video source, placement, quality, image, autoplay flag and action
 * from VodSectionBuilder. The constructor does not assign fit or scaleMode, so they keep their
 * ASPECT_FILL defaults.
 */
package com.bririnix.canvas.section;

import com.bririnix.canvas.core.model.data.CanvasAction;
import com.bririnix.canvas.core.model.element.ActionElement;
import com.bririnix.canvas.core.model.element.CanvasElement;
import com.bririnix.canvas.core.model.style.ScaleMode;
import com.bririnix.canvas.core.model.style.VideoPlacement;
import com.bririnix.canvas.core.model.style.VideoQuality;
import com.dalnera.common.ad.MediaAdInfo;
import com.dalnera.model.image.ImageInfo;

public final class VodSection extends BaseSection implements CanvasElement, ActionElement {
    private CanvasAction action;
    public boolean autoplay;
    private ScaleMode fit = ScaleMode.ASPECT_FILL;
    public ImageInfo image;
    private ScaleMode scaleMode = ScaleMode.ASPECT_FILL;
    private VideoPlacement placement;
    private VideoQuality quality;
    public MediaAdInfo videoSource;

    public VodSection(VodSectionBuilder builder) {
        super(builder);
        // videoSource is the MediaAdInfo that VodSectionBuilder assembles from the node's
        // renditions.
        videoSource = builder.videoSource;
        placement = builder.placement;
        quality = builder.quality;
        image = builder.image;
        autoplay = builder.autoplay;
        action = builder.action;
    }

    @Override
    public final CanvasAction getAction() {
        return this.action;
    }
}
