package com.facebook.sonar.android;

import android.content.Context;
import android.util.Log;

import com.facebook.sonar.core.SonarClient;
import com.facebook.sonar.core.SonarPlugin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the maker's desktop-debugger client on Android (com.facebook.sonar.android). There
 * is no desktop debugger to connect to in this build: the client keeps its plugins by id, and
 * start() reports that the connection is not available.
 */
public final class AndroidSonarClient implements SonarClient {
    private static AndroidSonarClient sInstance;
    private final Map<String, SonarPlugin> plugins = new LinkedHashMap<>();

    private AndroidSonarClient() {
    }

    public static synchronized SonarClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AndroidSonarClient();
        }
        return sInstance;
    }

    @Override
    public synchronized void addPlugin(SonarPlugin plugin) {
        plugins.put(plugin.getId(), plugin);
    }

    @Override
    public void start() {
        Log.i("AndroidSonarClient", "desktop debugger not available; " + plugins.size() + " plugins idle");
    }
}
