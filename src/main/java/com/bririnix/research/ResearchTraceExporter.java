package com.bririnix.research;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes the research tool's settings (the cold-start time, the low-data and frame-drop values)
 * as "key=value" lines to research_trace.txt in the public Downloads folder, so that they can be
 * taken off the device. Needs the storage permission, which StoragePermissionRunnable asks for.
 */
public final class ResearchTraceExporter {

    public static final String TAG = "ResearchTraceExporter";
    static final String FILE_NAME = "research_trace.txt";

    public final Context context;

    public ResearchTraceExporter(Context context) {
        this.context = context;
    }

    /** Writes the file; called once the storage permission is held. */
    public static void access$2100(ResearchTraceExporter exporter) {
        exporter.export();
    }

    private void export() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!dir.exists() && !dir.mkdirs()) {
            com.facebook.c.a.a.b(TAG, "Cannot create " + dir);
            return;
        }
        Map<String, ?> values = new TreeMap<>(ResearchSettings.getInstance().prefs.getAll());
        try (Writer writer = new FileWriter(new File(dir, FILE_NAME))) {
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                writer.write(entry.getKey() + "=" + entry.getValue() + "\n");
            }
        } catch (IOException e) {
            com.facebook.c.a.a.b(TAG, "Cannot write " + FILE_NAME);
        }
    }
}
