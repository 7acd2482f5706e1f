/*
 * Walks a layout's blocks twice. The first pass turns RICH_TEXT blocks into Carousels and PHOTO
 * blocks into MediaSections, adding both to richText in block order and skipping other types. Each
 * PHOTO block also overwrites items, action and id, so the last one wins. The second pass parses
 * block ids as JSON and keeps the first pid it finds. Priority comes from the layout rather than a
 * fixed 100.
 */
package com.bririnix.canvas.section;

import com.dalnera.graphql.facebook.BlockNode;
import com.dalnera.graphql.facebook.CanvasElementNode;
import com.dalnera.graphql.facebook.enums.GraphQLCanvasElementType;
import com.dalnera.model.element.ElementItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bririnix.canvas.builder.BaseCanvasBuilder;
import com.bririnix.canvas.core.model.data.CanvasAction;
import com.bririnix.canvas.core.model.data.ElementGroup;
import com.bririnix.canvas.core.model.element.TextElement;
import com.bririnix.canvas.core.util.GraphQLConverter;

public final class TextSectionBuilder extends BaseSectionBuilder<TextElement> {
    CanvasAction action;
    final ElementGroup richText = new ElementGroup("");
    List<ElementItem> items = null;

    List<String> pids;

    public TextSectionBuilder(CanvasElementNode layout) {
        // layout.priority goes both to the base builder and to every nested section built below.
        super(layout.elementType, layout.id, new BaseCanvasBuilder(layout.style, layout.styleAttributes), layout.priority);
        Iterator blockIterator = layout.blocks.iterator();
        while (blockIterator.hasNext()) {
            BlockNode block = (BlockNode) blockIterator.next();
            GraphQLCanvasElementType type = block.elementType;
            if (type == GraphQLCanvasElementType.RICH_TEXT) {
                this.richText.add(new CarouselBuilder(block, layout.priority).build());
            } else if (type == GraphQLCanvasElementType.PHOTO) {
                this.richText.add(new MediaSection(new MediaSectionBuilder(block, layout.priority)));
                this.items = GraphQLConverter.toItems(block.items);
                this.action = new CanvasAction(block.id);
                // Replaces the id set by the super constructor, so the section's id becomes the
                // last PHOTO block's id.
                this.id = block.id;
            }
        }

        try {
            List pids = new ArrayList();
            Iterator idIterator = layout.blocks.iterator();
            while (idIterator.hasNext()) {
                BlockNode idBlock = (BlockNode) idIterator.next();
                String json = idBlock.id;
                String pid;
                // A null or empty id gives no pid, and the scan moves on to the next block.
                if (json == null ? true : json.length() == 0) {
                    pid = null;
                } else {
                    JSONObject idJson;
                    try {
                        // An id that does not parse as a JSON object is caught here and treated as
                        // having no pid.
                        idJson = new JSONObject(json);
                    } catch (JSONException e) {
                        idJson = null;
                    }
                    pid = idJson == null || !idJson.has("pid") ? null : idJson.getString("pid");
                }
                if (pid != null) {
                    pids.add(pid);
                    // Stops at the first block with a pid, so pids holds at most one entry. For
                    // example, ids "x", {"pid":"7"}, {"pid":"9"} give ["7"].
                    break;
                }
            }
            // Assigned only after the loop. A JSONException thrown while reading a pid leaves pids null
            // instead of half-filled.
            this.pids = pids;
        } catch (JSONException e) {
        }
    }
}
