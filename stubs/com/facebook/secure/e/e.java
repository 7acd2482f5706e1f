package com.facebook.secure.e;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the maker's intent switch-off check (com.facebook.secure.e.e), outside code that no
 * registry serves. The switch-off configuration is a list of activity class names and intent
 * actions, joined by "^^^", that the app must no longer open; a(Context, String) stores it, and
 * a().a(...) refuses an intent that names one of them.
 */
public final class e {
    private static final String FILE_NAME = "switch_off_config";
    private static final e sInstance = new e();
    private Set<String> switchedOff;

    private e() {
    }

    public static e a() {
        return sInstance;
    }

    /** Stores the switch-off configuration for this and later starts. */
    public static void a(Context context, String config) throws IOException {
        if (config == null) {
            throw new IllegalArgumentException("null switch-off configuration");
        }
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE_NAME))) {
            out.write(config.getBytes(StandardCharsets.UTF_8));
        }
        synchronized (sInstance) {
            sInstance.switchedOff = parse(config);
        }
    }

    /** Whether the activity may handle the intent: false when its class or action is switched off. */
    public boolean a(Context context, Activity activity, Intent intent) {
        Set<String> off = load(context);
        if (off.contains(activity.getClass().getName())) {
            return false;
        }
        if (intent == null) {
            return true;
        }
        ComponentName component = intent.getComponent();
        return (component == null || !off.contains(component.getClassName()))
                && (intent.getAction() == null || !off.contains(intent.getAction()));
    }

    private synchronized Set<String> load(Context context) {
        if (switchedOff == null) {
            File file = new File(context.getFilesDir(), FILE_NAME);
            try {
                switchedOff = file.exists()
                        ? parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                        : new HashSet<String>();
            } catch (IOException e) {
                switchedOff = new HashSet<>();
            }
        }
        return switchedOff;
    }

    private static Set<String> parse(String config) {
        Set<String> entries = new HashSet<>(Arrays.asList(config.split("\\^\\^\\^")));
        entries.remove("");
        return entries;
    }
}
