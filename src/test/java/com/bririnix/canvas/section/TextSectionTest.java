/*
 * Parses canvas layout JSON with Jackson and checks what a TextSection built from it holds. The
 * layout helper wraps a block list in an element with id layout1 and priority 7. Every block made
 * by the block helper carries the same style, image source and image, so blocks differ only in
 * type and id. Each test parses one layout, passes it through TextSectionBuilder into TextSection,
 * and then reads the section's richText list, id, action, items and priority.
 */
package com.bririnix.canvas.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalnera.common.json.JsonFactories;
import com.dalnera.graphql.facebook.CanvasElementNode;
import com.fasterxml.jackson.core.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A canvas text section built from the server's layout: its rich-text and photo blocks in order,
 * the layout's priority on each, and the last photo giving the section's id and tap action.
 */
@RunWith(RobolectricTestRunner.class)
public class TextSectionTest {
    static final String STYLE = "\"style\":{\"background_color\":\"FFFFFF\",\"theme\":{\"color\":\"000000\"}}";

    /**
     * blocks is spliced in as raw JSON, so it must be zero or more comma-separated objects such as
     * those that block returns.
     */
    static CanvasElementNode layout(String blocks) throws Exception {
        JsonParser parser = JsonFactories.factory.createParser("{\"element_type\":\"INSTAGRAM_PRODUCT\",\"id\":\"layout1\","
                + "\"priority\":7," + STYLE + ",\"blocks\":[" + blocks + "]}");
        // Moves the parser onto the object's opening token before parseFromJson reads the object.
        parser.nextToken();
        return CanvasElementNode.parseFromJson(parser);
    }

    /**
     * type and id are inserted without escaping, so they must not contain double quotes.
     */
    static String block(String type, String id) {
        return "{\"element_type\":\"" + type + "\",\"id\":\"" + id + "\"," + STYLE
                + ",\"image_source\":{\"url\":\"http://localhost/a.jpg\",\"display_type\":\"ASPECT_FIT\"},"
                + "\"image\":{\"url\":\"http://localhost/b.jpg\",\"width\":10,\"height\":10}}";
    }

    @Test
    public void blocksAreKeptInOrderAndTheLastPhotoGivesIdAndAction() throws Exception {
        // Four blocks of types RICH_TEXT, PHOTO, BUTTON and PHOTO are expected to yield three
        // entries, a Carousel first and a MediaSection second. The section's id and action are
        // expected to come from p2, the last PHOTO.
        TextSection section = new TextSection(new TextSectionBuilder(layout(
                block("RICH_TEXT", "t1") + "," + block("PHOTO", "p1") + "," + block("BUTTON", "b1") + "," + block("PHOTO", "p2"))));
        assertEquals(3, section.richText.size());
        assertTrue(section.richText.get(0) instanceof Carousel);
        assertTrue(section.richText.get(1) instanceof MediaSection);
        // Each entry gets the layout's priority 7, not a value of its own, since no block sets a
        // priority.
        assertEquals(7, section.richText.get(0).getPriority());
        assertEquals(7, section.richText.get(2).getPriority());
        assertEquals("p2", section.getId());
        assertEquals("p2", section.getAction().elementId);
        assertEquals(7, section.getPriority());
    }

    @Test
    public void withoutPhotosTheSectionKeepsTheLayoutIdAndHasNoAction() throws Exception {
        // A single RICH_TEXT block offers no photo, so the layout's own id layout1 is expected,
        // with a null action and null items.
        TextSection section = new TextSection(new TextSectionBuilder(layout(block("RICH_TEXT", "t1"))));
        assertEquals(1, section.richText.size());
        assertEquals("layout1", section.getId());
        assertNull(section.getAction());
        assertNull(section.getItems());
    }
}
