package com.dalnera.graphql.facebook;

import com.bririnix.canvas.core.data.block.type.BlockType;
import com.dalnera.graphql.facebook.enums.CanvasStyleAttribute;
import com.dalnera.graphql.facebook.enums.GraphQLCanvasElementType;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One element of a canvas as the canvas query gives it: a block of the page (its block type) or a
 * part of one. Which fields are set depends on the kind: a video has its video, placement and
 * quality, a slideshow its photos, a text its blocks, a list or footer its image source, links and
 * page size, a header its buttons.
 */
public class CanvasElementNode {
    /** Settings of a block. */
    public static final class Settings {
        public boolean autoPlay;
    }

    public BlockType type;
    public GraphQLCanvasElementType elementType;
    public String id;
    public CanvasStyleModel style;
    public List<CanvasStyleAttribute> styleAttributes = new ArrayList<>();
    public Settings settings = new Settings();
    public ImageSourceNode image;
    public ImageSourceNode imageSource;
    public List<BlockNode> items = new ArrayList<>();
    public List<BlockNode> blocks = new ArrayList<>();
    public List<PhotoNode> photos = new ArrayList<>();
    public List<CanvasElementNode> links = new ArrayList<>();
    public List<CanvasElementNode> buttons = new ArrayList<>();
    public VideoNode video;
    /** The names of the video's placement and quality (the canvas model's enums). */
    public String placement;
    /** Where an action item leads (a web link or an app deep link). */
    public String url;
    public String quality;
    public int priority;
    /** The number of items a page of a list shows, a number in a string. */
    public String pageSize;
    /** Where the next page of a list starts. */
    public String cursor;

    public static CanvasElementNode parseFromJson(JsonParser parser) throws IOException {
        return parseInto(new CanvasElementNode(), parser);
    }

    /** Reads an element's object into the given node; null when the value is not an object. */
    static <T extends CanvasElementNode> T parseInto(T node, JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            if ("type".equals(field)) {
                String value = parser.getValueAsString();
                for (BlockType blockType : BlockType.values()) {
                    if (blockType.name().equals(value)) {
                        node.type = blockType;
                    }
                }
            } else if ("element_type".equals(field)) {
                node.elementType = GraphQLCanvasElementType.fromValue(parser.getValueAsString());
            } else if ("id".equals(field)) {
                node.id = parser.getValueAsString();
            } else if ("style".equals(field)) {
                node.style = CanvasStyleModel.parseFromJson(parser);
            } else if ("style_attributes".equals(field) && token == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    CanvasStyleAttribute attribute = CanvasStyleAttribute.fromValue(parser.getValueAsString());
                    if (attribute != null) {
                        node.styleAttributes.add(attribute);
                    }
                }
            } else if ("settings".equals(field) && token == JsonToken.START_OBJECT) {
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String setting = parser.getCurrentName();
                    parser.nextToken();
                    if ("auto_play".equals(setting)) {
                        node.settings.autoPlay = parser.getValueAsBoolean();
                    }
                    parser.skipChildren();
                }
            } else if ("image".equals(field)) {
                node.image = ImageSourceNode.parseFromJson(parser);
            } else if ("image_source".equals(field)) {
                node.imageSource = ImageSourceNode.parseFromJson(parser);
            } else if (("items".equals(field) || "blocks".equals(field)) && token == JsonToken.START_ARRAY) {
                List<BlockNode> list = "items".equals(field) ? node.items : node.blocks;
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    BlockNode block = BlockNode.parseFromJson(parser);
                    if (block != null) {
                        list.add(block);
                    }
                }
            } else if ("photos".equals(field) && token == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    PhotoNode photo = PhotoNode.parseFromJson(parser);
                    if (photo != null) {
                        node.photos.add(photo);
                    }
                }
            } else if (("links".equals(field) || "buttons".equals(field)) && token == JsonToken.START_ARRAY) {
                List<CanvasElementNode> list = "links".equals(field) ? node.links : node.buttons;
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    CanvasElementNode element = parseFromJson(parser);
                    if (element != null) {
                        list.add(element);
                    }
                }
            } else if ("video".equals(field)) {
                node.video = VideoNode.parseFromJson(parser);
            } else if ("placement".equals(field)) {
                node.placement = parser.getValueAsString();
            } else if ("url".equals(field)) {
                node.url = parser.getValueAsString();
            } else if ("quality".equals(field)) {
                node.quality = parser.getValueAsString();
            } else if ("priority".equals(field)) {
                node.priority = parser.getValueAsInt();
            } else if ("page_size".equals(field)) {
                node.pageSize = parser.getValueAsString();
            } else if ("cursor".equals(field)) {
                node.cursor = parser.getValueAsString();
            }
            parser.skipChildren();
        }
        return node;
    }
}
