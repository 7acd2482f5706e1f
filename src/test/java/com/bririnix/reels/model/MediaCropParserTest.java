package com.bririnix.reels.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonParser;

import org.junit.Test;

import java.util.Arrays;

/**
 * A highlight cover's crop is read from the server: the media it crops, its rectangle and the
 * cropped image; a rectangle that is not an array is dropped and unknown fields are skipped.
 */
public class MediaCropParserTest {
    private static MediaCrop parse(String json) throws Exception {
        JsonParser parser = JsonFactories.factory.createParser(json);
        parser.nextToken();
        return MediaCropParser.parseFromJson(parser);
    }

    @Test
    public void readsTheCrop() throws Exception {
        MediaCrop crop = parse("{\"extra\":{\"x\":[1]},\"media_id\":\"m1\",\"crop_rect\":[0,0.25,1,0.75],"
                + "\"cropped_image_version\":{\"url\":\"http://localhost/c.jpg\",\"width\":150,\"height\":150}}");
        assertEquals("m1", crop.mediaId);
        assertEquals(Arrays.asList(0f, 0.25f, 1f, 0.75f), crop.cropRect);
        assertEquals("http://localhost/c.jpg", crop.croppedImageVersion.url);
        assertEquals(150, crop.croppedImageVersion.height);

        MediaCrop bad = parse("{\"crop_rect\":\"0,0,1,1\",\"media_id\":null}");
        assertNull(bad.cropRect);
        assertNull(bad.mediaId);
        assertNull(parse("[1]"));
    }
}
