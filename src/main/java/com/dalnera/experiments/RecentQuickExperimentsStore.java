/*
 * Keeps the QuickExperiments most recently passed to addRecent, newest first, as JSON in the
 * "recent_qe" app preference. getRecent parses that preference back through
 * RecentQuickExperimentsParser. addRecent reads the list, moves or inserts the experiment at the
 * front, trims a full list of three and writes both name lists back.
 */
package com.dalnera.experiments;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.facebook.debug.log.DebugLog;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.settings.prefs.AppPreferences;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class RecentQuickExperimentsStore {
    private static final Class<?> logClass = RecentQuickExperimentsStore.class;

    public static List<QuickExperiment> getRecent() {
        List<QuickExperiment> list;
        // A missing preference gives null here; parse errors and NullPointerExceptions, such as
        // from a null result of parseFromJson, are caught below and yield an empty list.
        String string = AppPreferences.getInstance().prefs.getString("recent_qe", null);
        try {
            JsonParser parser = JsonFactories.jsonFactory.createParser(string);
            parser.nextToken();
            // Copied into a new ArrayList so addRecent can modify the result.
            list = new ArrayList(RecentQuickExperimentsParser.parseFromJson(parser).experiments);
        } catch (IOException | NullPointerException e) {
            list = new ArrayList();
        }
        return list;
    }

    public static void addRecent(QuickExperiment quickExperiment) {
        List recent = getRecent();
        // Drops an earlier occurrence (by equals) so the experiment moves to the front instead of
        // repeating.
        recent.remove(quickExperiment);
        // Example: [A, B, C] plus D loses C and becomes [D, A, B]; [A, B, C] plus B first drops B
        // to give [A, C], skips the trim, and becomes [B, A, C].
        if (recent.size() == 3) {
            recent.remove(2);
        }
        recent.add(0, quickExperiment);
        // Only the two name lists are written; the experiment objects are looked up again on the
        // next read.
        RecentQuickExperiments recentQuickExperiments = new RecentQuickExperiments(recent);
        try {
            AppPreferences appPreferences = AppPreferences.getInstance();
            StringWriter stringWriter = new StringWriter();
            JsonGenerator generator = JsonFactories.jsonFactory.createGenerator(stringWriter);
            generator.writeStartObject();
            if (recentQuickExperiments.parameterNames != null) {
                generator.writeFieldName("parameterNames");
                generator.writeStartArray();
                for (String parameterName : recentQuickExperiments.parameterNames) {
                    if (parameterName != null) {
                        generator.writeString(parameterName);
                    }
                }
                generator.writeEndArray();
            }
            if (recentQuickExperiments.universeNames != null) {
                generator.writeFieldName("universeNames");
                generator.writeStartArray();
                for (String universeName : recentQuickExperiments.universeNames) {
                    if (universeName != null) {
                        generator.writeString(universeName);
                    }
                }
                generator.writeEndArray();
            }
            generator.writeEndObject();
            // Closing flushes the generator's buffer into the StringWriter; reading the writer
            // before this could miss output.
            generator.close();
            appPreferences.prefs.edit().putString("recent_qe", stringWriter.toString()).apply();
        } catch (IOException e) {
            // An error is only logged, and the preference keeps its previous value.
            DebugLog.logError(logClass, "failed to save Recent Experiments json", e);
        }
    }
}
