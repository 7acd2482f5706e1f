/*
 * Reads a product's JSON object field by field into a Product, either a new one or one already
 * made, such as a tag's own product. Each known field is set from its value, main_image goes
 * through parseImage, and variants recurse into parseFromJson once per array element. A value that
 * is not an object gives null, so callers check for null.
 */
package com.bririnix.shopping.model;

import com.dalnera.model.image.ImageInfo;
import com.dalnera.model.image.ImageInfoParser;
import com.dalnera.model.media.MediaDimensions;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads a product: {"product_id", "name", "current_price", "full_price", "external_url",
 * "checkout_label", "review_status", "main_image": {"candidates": [...]}, "variants": [...]}.
 */
public final class ProductParser {
    private ProductParser() {
    }

    public static Product parseFromJson(JsonParser parser) throws IOException {
        return parseFromJson(parser, new Product());
    }

    /** Reads the product into the given one (a tag's own product). */
    public static Product parseFromJson(JsonParser parser, Product product) throws IOException {
        // A non-object, such as a JSON null, is skipped whole and gives null rather than an empty
        // product.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Moves from the field name onto its value; isNull lets each string field store null
            // rather than the text of the null token.
            parser.nextToken();
            boolean isNull = parser.getCurrentToken() == JsonToken.VALUE_NULL;
            if ("product_id".equals(fieldName)) {
                product.setId(isNull ? null : parser.getText());
            } else if ("name".equals(fieldName)) {
                product.name = isNull ? null : parser.getText();
            } else if ("current_price".equals(fieldName)) {
                product.currentPrice = isNull ? null : parser.getText();
            } else if ("full_price".equals(fieldName)) {
                product.fullPrice = isNull ? null : parser.getText();
                product.fullPriceText = product.fullPrice;
            } else if ("external_url".equals(fieldName)) {
                product.ctaUrl = isNull ? null : parser.getText();
            } else if ("checkout_label".equals(fieldName)) {
                product.ctaLabel = isNull ? null : parser.getText();
            } else if ("review_status".equals(fieldName)) {
                // A status value not known to ProductStatus also becomes null.
                product.status = isNull ? null : ProductStatus.fromValue(parser.getText());
            } else if ("main_image".equals(fieldName)) {
                product.image = parseImage(parser);
            } else if ("variants".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                product.variants = new ArrayList<>();
                // Each element parses into a new Product; a non-object element gives null and is
                // left out, so [{"product_id":"8"}, 3] yields one variant.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    Product variant = parseFromJson(parser);
                    if (variant != null) {
                        product.variants.add(variant);
                    }
                }
            }
            // Skips the value of any field not read above, including a variants value that is not
            // an array; after an object or array already read, the parser sits on its closing
            // token, where this does nothing.
            parser.skipChildren();
        }
        return product;
    }

    /**
     * Collects main_image's candidates into a new ImageInfo, leaving out null results; a
     * non-object main_image gives null, which replaces the product's image.
     */
    private static ImageInfo parseImage(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ImageInfo image = new ImageInfo();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("candidates".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    MediaDimensions candidate = ImageInfoParser.parseFromJson(parser);
                    if (candidate != null) {
                        image.candidates.add(candidate);
                    }
                }
            }
            parser.skipChildren();
        }
        return image;
    }
}
