package com.dalnera.util.creation;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.dalnera.common.app.AppContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks once per process, off the main thread, that the GLSL sources of the photo and video
 * filters (the app's "shaders" assets) can be read, and tells listeners on the main thread when
 * they are ready for the editors' renderers to compile.
 */
public final class ShaderBridge {
    private static final List<ShaderLoadListener> pending = new ArrayList<>();
    private static final List<ShaderCompileListener> compileListeners = new ArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean loading;
    private static Boolean loaded;

    /** Whether the shaders are loaded. */
    public static synchronized boolean isReady() {
        return loaded != null && loaded.booleanValue();
    }

    public static synchronized void addListener(ShaderCompileListener listener) {
        if (loaded == null) {
            compileListeners.add(listener);
        }
    }

    /** Starts loading for the editor that is about to show, if that has not happened yet. */
    public static void prepare(Object editor) {
        loadAsync(null);
    }

    /** Starts loading for the editor of a photo, if that has not happened yet. */
    public static void loadShaders(Object editor) {
        loadAsync(null);
    }

    /** Tells the listener at once when loading is done, else once it is. */
    public static void ensureLoaded(ShaderLoadListener listener) {
        loadAsync(listener);
    }

    /** Loads the shaders in the background unless done or under way; the listener hears the result. */
    public static synchronized void loadAsync(final ShaderLoadListener listener) {
        if (loaded != null) {
            if (listener != null) {
                final boolean result = loaded.booleanValue();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShadersLoaded(result);
                    }
                });
            }
            return;
        }
        if (listener != null) {
            pending.add(listener);
        }
        if (loading) {
            return;
        }
        loading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                finish(readSources());
            }
        }, "ShaderBridge").start();
    }

    private static boolean readSources() {
        if (AppContextHolder.context == null) {
            return false;
        }
        AssetManager assets = AppContextHolder.context.getAssets();
        try {
            String[] names = assets.list("shaders");
            if (names != null) {
                for (String name : names) {
                    readAsset(assets, "shaders/" + name);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String readAsset(AssetManager assets, String path) throws IOException {
        InputStream in = assets.open(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static void finish(final boolean success) {
        final List<ShaderLoadListener> listeners;
        final List<ShaderCompileListener> compilers;
        synchronized (ShaderBridge.class) {
            loaded = Boolean.valueOf(success);
            loading = false;
            listeners = new ArrayList<>(pending);
            pending.clear();
            compilers = new ArrayList<>(compileListeners);
            compileListeners.clear();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ShaderLoadListener listener : listeners) {
                    listener.onShadersLoaded(success);
                }
                for (ShaderCompileListener compiler : compilers) {
                    compiler.onShadersCompiled(success);
                }
            }
        });
    }
}
