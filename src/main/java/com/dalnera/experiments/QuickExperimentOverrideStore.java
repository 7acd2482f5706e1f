/*
 * Holds overrides of experiment parameters in an ExperimentOverrides object and mirrors them to a
 * JSON cache file. The package-private constructor pairs a file with overrides, such as those
 * loadFromFile read from it. getParameter reads the override map directly, while
 * getOverrideAndSave asks the overrides object and rewrites the file on a hit. save serializes the
 * whole map, so each write replaces the file's contents instead of appending.
 */
package com.dalnera.experiments;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.io.util.StreamUtil;
import com.dalnera.common.json.JsonFactories;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

public final class QuickExperimentOverrideStore {
    /**
     * Public and not final, so it can be swapped; save writes whatever object this holds at the
     * moment of the call.
     */
    public ExperimentOverrides overrides;
    private File cacheFile;

    QuickExperimentOverrideStore(File file, ExperimentOverrides experimentOverrides) {
        this.cacheFile = file;
        this.overrides = experimentOverrides;
    }

    // Writes the cache file again whenever the overrides returned a value.
    public final String getOverrideAndSave(String experimentName, String parameterName) {
        // The lookup goes through ExperimentOverrides.getParameter rather than the map that
        // getParameter below reads; a null result skips the disk write.
        String parameter = this.overrides.getParameter(experimentName, parameterName);
        if (parameter != null) {
            save();
        }
        return parameter;
    }

    /**
     * Reads experiments, then parameters, with no write. An unknown experiment gives null, and so
     * does a known one that lacks the parameter; the experiments map itself must be non-null.
     */
    public final String getParameter(String experimentName, String parameterName) {
        OverrideParameters overrideParameters = this.overrides.experiments.get(experimentName);
        return overrideParameters != null ? overrideParameters.parameters.get(parameterName) : null;
    }

    /**
     * Returns null both when the file does not exist yet and when reading or parsing fails, and
     * only the second case is reported, so callers must handle null.
     */
    static ExperimentOverrides loadFromFile(File file) {
        ExperimentOverrides experimentOverrides = null;
        JsonParser parser = null;
        try {
            parser = JsonFactories.jsonFactory.createParser(file);
            // Positions the parser on the file's first token before parseFromJson reads from it.
            parser.nextToken();
            experimentOverrides = ExperimentOverridesParser.parseFromJson(parser);
        } catch (FileNotFoundException e) {
            // No cache file yet.
            return experimentOverrides;
        } catch (IOException e2) {
            ErrorLogger.getInstance().report("QuickExperimentOverrideStore", "Error while reading file - not loading cache", e2, false);
        } finally {
            StreamUtil.closeQuietly(parser);
        }
        return experimentOverrides;
    }

    /**
     * Synchronized on the store so two saves cannot interleave writes to the same file. The output
     * has the shape {"experiments":{"exp":{"parameters":{"p":"v"}}}}; a null experiments map gives
     * just {}, and a null parameters map gives {} for that experiment.
     */
    public final synchronized void save() {
        JsonGenerator generator = null;
        try {
            // Opening the file this way replaces its previous contents, so the file reflects the
            // current map rather than growing.
            generator = JsonFactories.jsonFactory.createGenerator(this.cacheFile, JsonEncoding.UTF8);
            ExperimentOverrides experimentOverrides = this.overrides;
            generator.writeStartObject();
            if (experimentOverrides.experiments != null) {
                generator.writeFieldName("experiments");
                generator.writeStartObject();
                for (Map.Entry<String, OverrideParameters> entry : experimentOverrides.experiments.entrySet()) {
                    generator.writeFieldName(entry.getKey().toString());
                    // A null entry value is written as JSON null under its key instead of being
                    // dropped.
                    if (entry.getValue() == null) {
                        generator.writeNull();
                    } else {
                        OverrideParameters overrideParameters = entry.getValue();
                        generator.writeStartObject();
                        if (overrideParameters.parameters != null) {
                            generator.writeFieldName("parameters");
                            generator.writeStartObject();
                            for (Map.Entry<String, String> entry2 : overrideParameters.parameters.entrySet()) {
                                generator.writeFieldName(entry2.getKey().toString());
                                if (entry2.getValue() == null) {
                                    generator.writeNull();
                                } else {
                                    generator.writeString(entry2.getValue());
                                }
                            }
                            generator.writeEndObject();
                        }
                        generator.writeEndObject();
                    }
                }
                generator.writeEndObject();
            }
            generator.writeEndObject();
        } catch (IOException e) {
            // Write failures are reported without rethrowing, so callers such as
            // getOverrideAndSave still return their value.
            ErrorLogger.getInstance().report("QuickExperimentOverrideStore", "Error while writing to cache file", e, false);
        } finally {
            StreamUtil.closeQuietly(generator);
        }
    }
}
