/*
 * Converts a CanvasElementNode's video into VodSection inputs, with priority fixed at 100. Each
 * rendition becomes a MediaAdVideo, and the array is wrapped in a MediaAdInfo of type Vod with the
 * video id. Autoplay, image, placement and quality are read from the node.
 */
package com.bririnix.canvas.section;

import com.dalnera.common.ad.MediaAdInfo;
import com.dalnera.common.ad.MediaAdType;
import com.dalnera.common.ad.MediaAdVideo;
import com.dalnera.graphql.facebook.CanvasElementNode;
import com.dalnera.graphql.facebook.VideoNode;
import com.dalnera.graphql.facebook.VideoRenditionNode;
import com.dalnera.model.image.ImageInfo;

import java.util.List;

import com.bririnix.canvas.builder.BaseCanvasBuilder;
import com.bririnix.canvas.core.model.data.CanvasAction;
import com.bririnix.canvas.core.model.element.VideoElement;
import com.bririnix.canvas.core.model.style.ScaleMode;
import com.bririnix.canvas.core.model.style.VideoPlacement;
import com.bririnix.canvas.core.model.style.VideoQuality;
import com.bririnix.canvas.core.util.GraphQLConverter;

public final class VodSectionBuilder extends BaseSectionBuilder<VideoElement> {
    final CanvasAction action;
    private ScaleMode fit = ScaleMode.ASPECT_FILL;
    ImageInfo image;
    private ScaleMode scaleMode = ScaleMode.ASPECT_FILL;
    MediaAdInfo videoSource;
    VideoPlacement placement;
    VideoQuality quality;
    boolean autoplay;


    public VodSectionBuilder(CanvasElementNode layout) {
        super(layout.elementType, layout.id, new BaseCanvasBuilder(layout.style, layout.styleAttributes), 100);
        VideoNode vod = layout.video;
        List<VideoRenditionNode> vodMedia = vod.renditions;
        // The array is sized to the rendition count and filled in list order. An empty list gives
        // an empty array; a null video or renditions list throws.
        MediaAdVideo[] mediaAdVideo = new MediaAdVideo[vodMedia.size()];
        for (int i = 0; i < vodMedia.size(); i++) {
            VideoRenditionNode media = vodMedia.get(i);
            // Only url, width, height and bitrate come from the rendition; the remaining arguments
            // are fixed at null and 0.
            mediaAdVideo[i] = new MediaAdVideo(media.url, media.width, null, media.height, media.bitrate, 0);
        }
        MediaAdInfo mediaInfo = new MediaAdInfo(MediaAdType.Vod, vod.videoId, mediaAdVideo, null, null, null, null, false, null);
        this.videoSource = mediaInfo;
        this.autoplay = layout.video.autoplay;
        this.image = GraphQLConverter.toImage(layout.video.image);
        // placement and quality are mapped by their string form, so both must be non-null on the
        // node.
        this.placement = VideoPlacement.fromValue(layout.placement.toString());
        this.quality = VideoQuality.fromValue(layout.quality.toString());
        this.action = new CanvasAction(layout.id);
    }
}
