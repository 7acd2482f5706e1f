/*
 * Reads a crop object from a streaming JSON parser positioned on its opening brace. It fills the
 * media id, the cropped image version and the crop rectangle values. Other fields are skipped, and
 * a current token that is not an object yields null.
 */
package com.bririnix.reels.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MediaCropParser
{
    public static MediaCrop parseFromJson(JsonParser parser) throws IOException
    {
        MediaCrop crop = new MediaCrop();

        // Any value other than an object is skipped whole, and the method returns null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            parser.skipChildren();
            crop = null;
        }
        else
            while (parser.nextToken() != JsonToken.END_OBJECT)
            {
                String fieldName = parser.getCurrentName();
                // Moves from the field name to its value, which every branch below reads.
                parser.nextToken();

                if ("cropped_image_version".equals(fieldName))
                {
                    CroppedImageVersion imageVersion = CroppedImageVersionParser.parseFromJson(parser);
                    crop.croppedImageVersion = imageVersion;

                }
                else if ("media_id".equals(fieldName))
                {
                    String mediaId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                    crop.mediaId = mediaId;

                }
                else if ("crop_rect".equals(fieldName))
                {
                    List<Float> cropRectList = null;

                    // A null or non-array value leaves cropRect null rather than an empty list.
                    if (parser.getCurrentToken() != JsonToken.START_ARRAY)
                        cropRectList = null;
                    else {
                        cropRectList = new ArrayList<Float>();

                        while (parser.nextToken() != JsonToken.END_ARRAY)
                        {
                            // Each number is read as a double and narrowed to float, so [0.1, 0.2,
                            // 0.9, 0.8] gives four Float values.
                            Float rectValue = new Float(parser.getValueAsDouble());
                            cropRectList.add(rectValue);
                        }

                    }

                    crop.cropRect = cropRectList;

                }
                // Skips an object or array value that no branch consumed. For scalars and a
                // finished crop_rect array this does nothing, which keeps the loop on the next
                // field name.
                parser.skipChildren();
            }

        return crop;
    }
}
