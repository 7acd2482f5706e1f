package com.bririnix.pendingmedia.service.render;

import android.content.Context;
import android.graphics.Point;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.util.StringUtils;
import com.dalnera.util.creation.render.RenderSpecs;

/**
 * Provides a utility for describing a transcoding operation, in which an uncompressed media
 * asset is converted into a compressed form suitable for upload.
 */
public final class RenderDescriptor {


    /**
     * Describes the transcoding process used for a given {@link PendingMedia} object.
     *
     * @param context Android context, must be non-null.
     * @param pendingMedia pending media to describe, must be non-null.
     * @return a description of the rendering process for pendingMedia.
     */
    public static String describeRender(Context context,
                                 PendingMedia pendingMedia) {
        Point originalSize = new Point(pendingMedia.stitchedVideoInfo.width, pendingMedia.stitchedVideoInfo.height);

        RenderSpecs settings = RenderSpecs.forMedia(context, pendingMedia);
        Point renderedSize = settings.size;

        // Note how these log values are rounded to just represent discrete values to reduce
        // cardinality.
        int lowResLog = (int) (Math.log(pendingMedia.stitchedVideoInfo.getPixelCount()) / Math.log(1.2));
        int highResLog = (int) (Math.log(settings.getPixelCount()) / Math.log(1.2));

        // We normalize orientation to reduce cardinality of displayed values.
        normalizeOrientation(originalSize);
        // renderedSize is settings.size itself, so a landscape output size is swapped in
        // place.
        normalizeOrientation(renderedSize);

        // The trailing 1.2 records the log base. 1280x720 media gives a string starting 720x1280@.
        return StringUtils.formatString("%sx%s@%sx%s:%s/%slog%s",
                originalSize.x,
                originalSize.y,
                renderedSize.x,
                renderedSize.y,
                lowResLog,
                highResLog,
                1.2);
    }

    /**
     * Swaps x and y when wider than tall, so 1920x1080 and 1080x1920 report alike.
     */
    private static void normalizeOrientation(Point point) {
        if (point.x > point.y) {
            int tmp = point.x;
            point.x = point.y;
            point.y = tmp;
        }
    }
}
