/*
 * Writes one product tag as a JSON object. Any of the product's id, name or current price that is
 * null is left out, and so is the position when it is null. The position is written as a
 * two-number array [x, y].
 */
package com.bririnix.pendingmedia.model;

import android.graphics.PointF;

import com.bririnix.shopping.model.Product;
import com.bririnix.shopping.model.ProductTag;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * Writes a pending post's product tag as PendingMediaJsonCodec reads it back: product_id,
 * product_name, product_price (the current price) and position [x, y].
 */
public final class ProductTagJsonCodec {
    private ProductTagJsonCodec() {
    }

    /**
     * The tag and its product must not be null. The object is written without a field name, so the
     * generator must be at a point where a bare value may start, such as inside an array.
     */
    public static void serialize(ProductTag tag, JsonGenerator g) throws IOException {
        Product product = tag.getProduct();
        g.writeStartObject();
        if (product.getId() != null) {
            g.writeStringField("product_id", product.getId());
        }
        if (product.name != null) {
            g.writeStringField("product_name", product.name);
        }
        if (product.currentPrice != null) {
            g.writeStringField("product_price", product.currentPrice);
        }
        PointF position = tag.position;
        if (position != null) {
            g.writeFieldName("position");
            g.writeStartArray();
            g.writeNumber(position.x);
            g.writeNumber(position.y);
            g.writeEndArray();
        }
        g.writeEndObject();
    }
}
