package com.bririnix.shopping.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A business user's shop, as the user's "shopping_info" object gives it: a user holding one has a
 * shop to visit from the profile.
 */
public class ShoppingInfo {
    public String merchantId;
    public int productCount;

    public static ShoppingInfo parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ShoppingInfo info = new ShoppingInfo();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("merchant_id".equals(fieldName)) {
                info.merchantId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("product_count".equals(fieldName)) {
                info.productCount = parser.getValueAsInt();
            }
            parser.skipChildren();
        }
        return info;
    }
}
