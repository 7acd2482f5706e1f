/*
 * Keeps one store's quick-experiment data in a QuickExperimentData and persists it as JSON in a
 * file. loadFromFile turns such a file back into data, and get reads one parameter of a universe
 * from the held data. update replaces the held experiments from a sync answer and then calls save.
 * save serializes a snapshot under the store's own lock, while update swaps fields under a lock on
 * the data object, so readers that also lock the data see the three fields change together.
 */
package com.dalnera.experiments;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.io.util.StreamUtil;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.common.util.cache.CacheHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class QuickExperimentStore {
    private static final Class<?> logClass = QuickExperimentStore.class;
    final Set<String> experimentNames;
    private final File file;
    private final CacheHelper cacheHelper;
    public final QuickExperimentData dataProvider;
    final String storeName;

    public QuickExperimentStore(QuickExperimentData quickExperimentData, File file, String storeName, Set<String> experimentNames, CacheHelper cacheHelper) {
        this.dataProvider = quickExperimentData;
        this.file = file;
        this.storeName = storeName;
        this.experimentNames = experimentNames;
        this.cacheHelper = cacheHelper;
    }

    /**
     * Static and synchronized, so it locks the class object: concurrent loads run one at a time,
     * but a load does not exclude an instance's save. Returns null when the file is missing (not
     * reported) or unreadable (reported).
     */
    public static synchronized QuickExperimentData loadFromFile(File file) {
        QuickExperimentData quickExperimentData = null;
        JsonParser parser = null;
        try {
            parser = JsonFactories.jsonFactory.createParser(file);
            parser.nextToken();
            quickExperimentData = QuickExperimentDataParser.parseFromJson(parser);
        } catch (FileNotFoundException e) {
            // No cache file yet.
            return quickExperimentData;
        } catch (IOException e2) {
            ErrorLogger.getInstance().report("QuickExperimentStore", "Error while reading file - not loading cache", e2, false);
        } finally {
            StreamUtil.closeQuietly(parser);
        }
        return quickExperimentData;
    }

    /**
     * The value that the stored data assigns to a universe's parameter, or null when the universe
     * or the parameter is absent.
     */
    public final String get(String universeName, String parameterName) {
        QuickExperimentEntry entry = this.dataProvider.getEntry(universeName);
        return entry == null ? null : entry.getParameter(parameterName);
    }

    /**
     * Keeps what a qe/sync/ answer assigns in place of the values held (a universe it leaves out
     * goes back to its defaults), with the time of the sync and the app's version, and saves them.
     */
    public final void update(MentionClickEvent answer, long syncTimeMs, int appVersion) {
        // A fresh map, so a universe from an earlier sync that this answer leaves out is dropped,
        // and a name repeated in the answer keeps its last item.
        Map<String, QuickExperimentEntry> experiments = new HashMap<>();
        for (MentionClickEvent.Item item : answer.items) {
            QuickExperimentEntry entry = new QuickExperimentEntry();
            entry.parameters = new ArrayList<>();
            for (Map.Entry<String, String> param : item.params.entrySet()) {
                // Each param becomes a parameter with a null value type. This loop sets only the
                // parameters, so group, expired and additional parameters keep whatever a new
                // QuickExperimentEntry starts with.
                entry.parameters.add(new QuickExperimentParameter(param.getKey(), param.getValue(), null));
            }
            experiments.put(item.name, entry);
        }
        // The three fields are replaced together under the data object's monitor; lastSyncTime
        // gets a new AtomicLong rather than a set on the old one.
        synchronized (this.dataProvider) {
            this.dataProvider.experiments = experiments;
            this.dataProvider.lastSyncTime = new AtomicLong(syncTimeMs);
            this.dataProvider.appVersion = appVersion;
        }
        // Saving happens after the lock on dataProvider is released; save takes the store's own
        // lock instead.
        save();
    }

    /**
     * Example: after update with one item "u1" whose params are {"p":"1"}, sync time 1000 and
     * version 5, and with group and additional parameters null, the file holds
     * {"last_sync_time_ms":1000,"app_version":5,"experiments":{"u1":{"expired":…,"parameters":[{"name":"p","value":"1"}]}}}.
     */
    public final synchronized void save() {
        JsonGenerator generator = null;
        try {
            generator = JsonFactories.jsonFactory.createGenerator(this.file, JsonEncoding.UTF8);
            // All later reads come from this one snapshot object, not from dataProvider.
            QuickExperimentData snapshot = this.dataProvider.snapshot();
            generator.writeStartObject();
            // last_sync_time_ms is written only when a sync time is set, while app_version is
            // written in every case with whatever the int holds.
            if (snapshot.lastSyncTime != null) {
                long lastSyncTimeMs = snapshot.lastSyncTime.get();
                generator.writeFieldName("last_sync_time_ms");
                generator.writeNumber(lastSyncTimeMs);
            }
            int appVersion = snapshot.appVersion;
            generator.writeFieldName("app_version");
            generator.writeNumber(appVersion);
            if (snapshot.experiments != null) {
                generator.writeFieldName("experiments");
                generator.writeStartObject();
                for (Map.Entry<String, QuickExperimentEntry> entry : snapshot.experiments.entrySet()) {
                    generator.writeFieldName(entry.getKey().toString());
                    // A null entry is kept as JSON null under its universe name.
                    if (entry.getValue() == null) {
                        generator.writeNull();
                    } else {
                        QuickExperimentEntry quickExperimentEntry = entry.getValue();
                        generator.writeStartObject();
                        if (quickExperimentEntry.group != null) {
                            generator.writeStringField("group", quickExperimentEntry.group);
                        }
                        boolean expired = quickExperimentEntry.expired;
                        generator.writeFieldName("expired");
                        generator.writeBoolean(expired);
                        if (quickExperimentEntry.parameters != null) {
                            generator.writeFieldName("parameters");
                            generator.writeStartArray();
                            // Null parameters are skipped, as are null name or value fields inside
                            // a parameter, so a parameter may be written as {}.
                            for (QuickExperimentParameter quickExperimentParameter : quickExperimentEntry.parameters) {
                                if (quickExperimentParameter != null) {
                                    generator.writeStartObject();
                                    if (quickExperimentParameter.name != null) {
                                        generator.writeStringField("name", quickExperimentParameter.name);
                                    }
                                    if (quickExperimentParameter.value != null) {
                                        generator.writeStringField("value", quickExperimentParameter.value);
                                    }
                                    if (quickExperimentParameter.valueType != null) {
                                        // The value type goes out as its numeric typeId under
                                        // "type", not as a name.
                                        int typeId = quickExperimentParameter.valueType.typeId;
                                        generator.writeFieldName("type");
                                        generator.writeNumber(typeId);
                                    }
                                    generator.writeEndObject();
                                }
                            }
                            generator.writeEndArray();
                        }
                        if (quickExperimentEntry.additionalParameters != null) {
                            generator.writeFieldName("additional_parameters");
                            generator.writeStartArray();
                            // Null strings in additional_parameters are left out, so the written
                            // array can be shorter than the list.
                            for (String parameter : quickExperimentEntry.additionalParameters) {
                                if (parameter != null) {
                                    generator.writeString(parameter);
                                }
                            }
                            generator.writeEndArray();
                        }
                        generator.writeEndObject();
                    }
                }
                generator.writeEndObject();
            }
            generator.writeEndObject();
        } catch (IOException e) {
            // Failures are reported, not thrown, so update returns normally even when the file
            // could not be written.
            ErrorLogger.getInstance().report("QuickExperimentStore", "Error while writing to cache file", e, false);
        } finally {
            StreamUtil.closeQuietly(generator);
        }
    }
}
