package com.bririnix.discovery.section.model;

import com.bririnix.discovery.grid.model.SectionContentType;
import com.bririnix.discovery.grid.model.SectionLayout;
import com.bririnix.discovery.grid.model.TwoByTwoSectionData;
import com.bririnix.discovery.tile.model.TileInfo;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * One section of a discovery reply ("sections"): what it holds ("feed_type"), how it is laid out
 * ("layout_type"), its content ("layout_content") and its tile ("tile_info"). The grid code reads
 * the same values as contentType, layout and items.
 */
public class DiscoverySection {
    public SectionContentType feedType = SectionContentType.UNKNOWN;
    public SectionContentType contentType = SectionContentType.UNKNOWN;
    public LayoutType layoutType = LayoutType.UNKNOWN;
    public SectionLayout layout = SectionLayout.UNKNOWN;
    public TwoByTwoSectionData content;
    public TwoByTwoSectionData items;
    public TileInfo tileInfo;

    /** Reads a section, the parser standing on its START_OBJECT; null for any other value. */
    public static DiscoverySection parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        DiscoverySection section = new DiscoverySection();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("feed_type".equals(fieldName)) {
                section.feedType = SectionContentType.fromServerValue(parser.getValueAsString());
            } else if ("layout_type".equals(fieldName)) {
                section.layoutType = LayoutType.fromServerValue(parser.getValueAsString());
            } else if ("layout_content".equals(fieldName)) {
                section.content = TwoByTwoSectionData.parseFromJson(parser);
            } else if ("tile_info".equals(fieldName)) {
                section.tileInfo = TileInfo.parseFromJson(parser);
            }
            parser.skipChildren();
        }
        section.contentType = section.feedType;
        section.layout = SectionLayout.of(section.layoutType);
        section.items = section.content;
        return section;
    }
}
