/*
 * Reads a product page response from a Jackson token stream field by field. The product, the
 * other-products list and the two post feeds go to their own parsers, and any other field goes to
 * the shared response parser. The parser must stand on the object's start token when this is
 * called.
 */
package com.bririnix.shopping.tagging;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import com.bririnix.feed.api.FeedResponseParser;
import com.bririnix.shopping.model.Product;
import com.bririnix.shopping.model.ProductParser;
import com.dalnera.api.request.JsonResponseParser;

import java.util.ArrayList;
import java.util.List;

public final class ProductItemResponseParser {
    public static ProductItemResponse parseFromJson(JsonParser jsonParser) throws IOException {
        ProductItemResponse productItemResponse = new ProductItemResponse();
        // Input that does not start with an object is skipped whole and yields null, not an empty
        // response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                // Moves from the field name onto its value, so each branch starts at the value's
                // first token.
                jsonParser.nextToken();
                if ("product_item".equals(fieldName)) {
                    productItemResponse.product = ProductParser.parseFromJson(jsonParser);
                } else if ("other_product_items".equals(fieldName)) {
                    List<Product> arrayList = null;
                    // A non-array value such as JSON null leaves otherProducts null. Elements that
                    // parse to null are dropped, so the list can be shorter than the array.
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        arrayList = new ArrayList<>();
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            Product parseFromJson = ProductParser.parseFromJson(jsonParser);
                            if (parseFromJson != null) {
                                arrayList.add(parseFromJson);
                            }
                        }
                    }
                    productItemResponse.otherProducts = arrayList;
                } else if ("related_posts".equals(fieldName)) {
                    productItemResponse.relatedPosts = FeedResponseParser.parseFromJson(jsonParser);
                } else if ("from_the_community".equals(fieldName)) {
                    productItemResponse.communityPosts = FeedResponseParser.parseFromJson(jsonParser);
                } else {
                    JsonResponseParser.parseField(productItemResponse, fieldName, jsonParser);
                }
                // If a branch left the parser on an unread object or array start, this skips to
                // its matching end, so the next loop step lands on the next field name. On any
                // other token it does nothing.
                jsonParser.skipChildren();
            }
            return productItemResponse;
        }
        return null;
    }
}
