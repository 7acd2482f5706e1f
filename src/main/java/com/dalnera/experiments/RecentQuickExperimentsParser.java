/*
 * Reads a JSON object with parameterNames and universeNames string arrays into a
 * RecentQuickExperiments, then resolves each name pair to the matching QuickExperiment objects
 * from AccessExperiments.getAllParams. Other fields are skipped.
 */
package com.dalnera.experiments;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public final class RecentQuickExperimentsParser {
    public static RecentQuickExperiments parseFromJson(JsonParser parser) throws IOException {
        RecentQuickExperiments recentQuickExperiments = new RecentQuickExperiments();
        // Anything but an object is skipped and gives null; RecentQuickExperimentsStore.getRecent
        // then fails on .experiments and falls back to an empty list.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            List list;
            String fieldName = parser.getCurrentName();
            // Moves from the field name to its value before the field is inspected.
            parser.nextToken();
            if ("parameterNames".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // JSON null elements are dropped rather than stored as null.
                        String text = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                        if (text != null) {
                            list.add(text);
                        }
                    }
                } else {
                    // A non-array value, such as null, leaves the list null.
                    list = null;
                }
                recentQuickExperiments.parameterNames = list;
            } else if ("universeNames".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        String text = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                        if (text != null) {
                            list.add(text);
                        }
                    }
                } else {
                    list = null;
                }
                recentQuickExperiments.universeNames = list;
            }
            // Skips the value of any other field if it is an object or array; after an array that
            // was just read, the parser is already at END_ARRAY and this does nothing.
            parser.skipChildren();
        }
        recentQuickExperiments.experiments = new ArrayList();
        // Needs both lists, with universeNames at least as long as parameterNames; a missing
        // parameterNames, or a missing universeNames alongside any parameter names, throws
        // NullPointerException. Pairs are matched on both names, so
        // {"parameterNames":["p"],"universeNames":["u"]} yields the experiment named p in universe
        // u. A pair with no match adds nothing, and several matches are all added.
        for (int i = 0; i < recentQuickExperiments.parameterNames.size(); i++) {
            String parameterName = recentQuickExperiments.parameterNames.get(i);
            String universeName = recentQuickExperiments.universeNames.get(i);
            for (QuickExperiment quickExperiment : AccessExperiments.getAllParams()) {
                if (parameterName.equals(quickExperiment.name) && universeName.equals(quickExperiment.universe.universeName)) {
                    recentQuickExperiments.experiments.add(quickExperiment);
                }
            }
        }
        return recentQuickExperiments;
    }
}
