/*
 * Builds an ExploreClustersPage from one JSON object in a single streaming pass, starting from the
 * object's opening token. It reads the paging fields, then fills the clusters and items lists
 * element by element through the section and item parsers. Any other field goes to
 * JsonResponseParser.parseField.
 */
package com.bririnix.explore.model2;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.explore.model.ExploreItem;
import com.bririnix.explore.model.ExploreItemParser;
import com.bririnix.explore.model.ExploreSection;
import com.bririnix.explore.model.ExploreSectionParser;
import com.dalnera.api.request.JsonResponseParser;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public final class ExploreClustersPageParser {
    public static ExploreClustersPage parseFromJson(JsonParser jsonParser) throws IOException {
        ExploreClustersPage result;
        ExploreClustersPage exploreClustersPage = new ExploreClustersPage();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            result = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("has_more".equals(fieldName)) {
                    // Boxed as a Boolean, so the field stays null when has_more is absent, unlike
                    // the primitive autoLoadMore.
                    exploreClustersPage.hasMore = Boolean.valueOf(jsonParser.getValueAsBoolean());
                } else if ("next_max_id".equals(fieldName)) {
                    // A JSON null becomes a Java null, not the text "null".
                    exploreClustersPage.nextMaxId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                } else if ("auto_load_more_enabled".equals(fieldName)) {
                    exploreClustersPage.autoLoadMore = jsonParser.getValueAsBoolean();
                } else if ("clusters".equals(fieldName)) {
                    List<ExploreSection> clusters;
                    // Each nextToken moves onto the next element, and the element parser consumes
                    // it.
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        clusters = new ArrayList<>();
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            ExploreSection section = ExploreSectionParser.parseFromJson(jsonParser);
                            // Elements for which the section parser returns null are dropped.
                            // Three elements with one rejected give a list of two.
                            if (section != null) {
                                clusters.add(section);
                            }
                        }
                    } else {
                        // A non-array value such as JSON null leaves the list null rather than
                        // empty, so readers must check for null.
                        clusters = null;
                    }
                    exploreClustersPage.clusters = clusters;
                } else if ("items".equals(fieldName)) {
                    List<ExploreItem> items;
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        items = new ArrayList<>();
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            ExploreItem item = ExploreItemParser.parseFromJson(jsonParser);
                            if (item != null) {
                                items.add(item);
                            }
                        }
                    } else {
                        // Like clusters, a non-array value gives a null list and not an empty one.
                        items = null;
                    }
                    exploreClustersPage.items = items;
                } else {
                    JsonResponseParser.parseField(exploreClustersPage, fieldName, jsonParser);
                }
                jsonParser.skipChildren();
            }
            result = exploreClustersPage;
        }
        return result;
    }
}
