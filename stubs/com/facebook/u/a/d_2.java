package com.facebook.u.a;

import com.facebook.u.a.b.b;
import com.facebook.u.a.c.a;
import com.facebook.u.a.c.c;
import com.facebook.u.a.c.d;
import com.facebook.u.a.c.e;
import com.facebook.u.a.c.f;
import com.facebook.u.a.c.g;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Stand-in for a segmented upload job (com.facebook.u.a.d_2), outside code that no registry serves.
 * After a() starts it, each segment enqueued with a(segment) is sent on the executor:
 * POST &lt;scheme&gt;://&lt;host&gt;/&lt;kind&gt;/&lt;job&gt;-&lt;offset&gt; with the job's headers and
 * Segment-Start-Offset, Segment-Type, X-Entity-Type and X-Entity-Length; the host answers
 * {"handle": "..."}. d() waits for every segment and gives the handles, or the first failure;
 * c() cancels the job, and what is still queued is not sent.
 */
public final class d_2 {
    private final com.facebook.u.a.c.b settings;
    private final e listener;
    private final ExecutorService executor;
    private final d source;
    private final b transport;
    private final g progress;
    private final List<Future<String>> sends = new ArrayList<>();
    private long enqueued;
    private long sent;
    private volatile boolean started;
    private volatile boolean cancelled;

    public d_2(com.facebook.u.a.c.b settings, e listener, ExecutorService executor, d source, b transport, g progress) {
        this.settings = settings;
        this.listener = listener;
        this.executor = executor;
        this.source = source;
        this.transport = transport;
        this.progress = progress;
    }

    /** Starts the job. */
    public void a() throws c {
        if (cancelled) {
            throw new c("Upload job " + settings.a + " was cancelled");
        }
        started = true;
        listener.a(settings.a);
    }

    /** Enqueues a segment to be sent. */
    public synchronized void a(final a segment) throws c {
        if (!started || cancelled) {
            throw new c("Upload job " + settings.a + (cancelled ? " was cancelled" : " is not started"));
        }
        enqueued += segment.d;
        sends.add(executor.submit(() -> send(segment)));
    }

    /** Cancels the job. */
    public void c() {
        cancelled = true;
        synchronized (this) {
            for (Future<String> send : sends) {
                send.cancel(true);
            }
        }
    }

    /** Waits for every enqueued segment and gives the job's result. */
    public f d() throws c {
        List<Future<String>> pending;
        synchronized (this) {
            pending = new ArrayList<>(sends);
        }
        List<String> handles = new ArrayList<>(pending.size());
        try {
            for (Future<String> send : pending) {
                handles.add(send.get());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new c("Interrupted while waiting for job " + settings.a, e);
        } catch (ExecutionException e) {
            c failure = e.getCause() instanceof c ? (c) e.getCause() : new c(String.valueOf(e.getCause()), e.getCause());
            listener.c(failure);
            throw failure;
        } catch (java.util.concurrent.CancellationException e) {
            throw new c("Upload job " + settings.a + " was cancelled", e);
        }
        return new f(settings.a, handles);
    }

    private String send(a segment) throws c {
        if (cancelled) {
            throw new c("Upload job " + settings.a + " was cancelled");
        }
        Map<String, String> headers = new HashMap<>(settings.e);
        headers.put("Segment-Start-Offset", String.valueOf(segment.a));
        headers.put("Segment-Type", String.valueOf(segment.c));
        headers.put("X-Entity-Type", segment.b);
        headers.put("X-Entity-Length", String.valueOf(segment.d));
        try (InputStream in = source.a(segment)) {
            URL url = new URL(settings.b + "://" + settings.c + "/" + settings.d.a + "/" + settings.a + "-" + segment.a);
            String answer = transport.a("POST", url, headers, in, segment.d, 15000, 60000, null);
            String handle = new JSONObject(answer).optString("handle", null);
            if (handle == null) {
                throw new c("The upload host gave no handle: " + answer);
            }
            synchronized (this) {
                sent += segment.d;
                progress.reportProgress(enqueued > 0 ? (float) sent / enqueued : 1f);
            }
            listener.b(segment, handle);
            return handle;
        } catch (IOException | JSONException e) {
            throw new c(e.getMessage(), e);
        }
    }
}
