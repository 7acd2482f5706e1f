/*
 * Downloads a video over HTTP into a cache file and tells listeners on the main thread how it
 * went. The inFlight set, guarded by its own lock, lets only one download run per key; later
 * callers for the same key put their listener in waiters and are told when that one download ends.
 * Bytes go to a temp file that is renamed to the cache file only on success, so an existing cache
 * file counts as already fetched.
 */
package com.bririnix.video.player.prefetch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.prefetch.PrefetchListener;
import com.dalnera.common.prefetch.PrefetchRequest;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fetches the start of a video (or all of it) into the app's cache ahead of playback, once per
 * video: a video already cached, or being fetched, is not fetched again.
 */
public final class VideoPrefetcher {
    private static final Set<String> inFlight = new HashSet<>();
    private static final Map<String, List<PrefetchListener>> waiters = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private VideoPrefetcher() {
    }

    /** Prefetches the whole video of a feed prefetch request. */
    public static void prefetch(PrefetchRequest request, UserSession session) {
        if (request.url != null) {
            prefetch(request.url, request.url, 0, null);
        }
    }

    /** The cache file of the video with this key. */
    public static File getCacheFile(String key) {
        Context context = AppContextHolder.context;
        File dir = new File(context.getCacheDir(), "video_prefetch");
        // The file name is the key's hash in hex plus its length: "abc" hashes to 96354, giving
        // "17862_3".
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    /**
     * Fetches at most maxBytes (0 or less: all) of url into the cache under key, then tells the
     * listener on the main thread whether the video was there already, or that the fetch failed.
     */
    public static void prefetch(final String url, final String key, final int maxBytes, final PrefetchListener listener) {
        final File file = getCacheFile(key);
        // Only a finished rename creates this file, so the listener hears complete with
        // wasPrefetched true and nothing is downloaded.
        if (file.exists()) {
            notify(listener, true, true);
            return;
        }
        synchronized (inFlight) {
            // add returns false while another call downloads this key; its listener waits for that
            // result, and a null listener is dropped.
            if (!inFlight.add(key)) {
                if (listener != null) {
                    List<PrefetchListener> waiting = waiters.get(key);
                    if (waiting == null) {
                        waiting = new ArrayList<>();
                        waiters.put(key, waiting);
                    }
                    waiting.add(listener);
                }
                return;
            }
        }
        BackgroundExecutors.get().execute(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                List<PrefetchListener> waiting = null;
                try {
                    done = download(url, file, maxBytes);
                } finally {
                    synchronized (inFlight) {
                        inFlight.remove(key);
                        // Removed under the same lock as the key, so a caller arriving afterwards
                        // starts a new download instead of joining a list nobody will read.
                        waiting = waiters.remove(key);
                    }
                }
                // After a download, wasPrefetched is false; a failure reaches listeners as
                // onPrefetchCanceled.
                VideoPrefetcher.notify(listener, done, false);
                if (waiting != null) {
                    for (PrefetchListener waiter : waiting) {
                        VideoPrefetcher.notify(waiter, done, false);
                    }
                }
            }
        });
    }

    private static boolean download(String url, File file, int maxBytes) {
        File temp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (maxBytes > 0) {
                // The range is inclusive: maxBytes 100 asks for "bytes=0-99".
                connection.setRequestProperty("Range", "bytes=0-" + (maxBytes - 1));
            }
            int code = connection.getResponseCode();
            // 206 answers the range; 200 means the server sent the whole file, which the loop
            // below trims.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[16384];
                int total = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // With maxBytes 20000 and 16384-byte reads, the second read is cut to 3616,
                    // total reaches 20000 and the loop stops.
                    if (maxBytes > 0 && total + read > maxBytes) {
                        read = maxBytes - total;
                    }
                    out.write(buffer, 0, read);
                    total += read;
                    if (maxBytes > 0 && total >= maxBytes) {
                        break;
                    }
                }
            }
            // The cache file only appears once complete, and a failed rename counts as failure.
            return temp.renameTo(file);
        } catch (IOException | RuntimeException e) {
            temp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void notify(final PrefetchListener listener, final boolean complete, final boolean wasPrefetched) {
        if (listener == null) {
            return;
        }
        // Posting to the main looper runs every callback on the main thread, whichever thread
        // called.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (complete) {
                    listener.onPrefetchComplete(wasPrefetched);
                } else {
                    listener.onPrefetchCanceled(wasPrefetched);
                }
            }
        });
    }
}
