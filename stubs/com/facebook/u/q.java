package com.facebook.u;

import com.facebook.u.a.b.b;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the upload library's uploader (com.facebook.u.q), outside code that no registry
 * serves. It sends a file to the upload host in one request, from where the host's copy ends:
 * POST &lt;base&gt;&lt;kind&gt;/&lt;name&gt; with the session's headers and X-Entity-Name, X-Entity-Type,
 * X-Entity-Length, X-Entity-Digest and Offset. With resume, a GET of the same URL first asks for the
 * host's {"offset": n} (404: none yet). The host answers {"handle": "..."}. Failed requests are sent
 * again as the session's network settings and retry policy say. The base is the system property
 * dalnera.upload.base_url (default http://127.0.0.1:8088/).
 */
public final class q {
    private final j listener;
    private final b transport = new b();

    public q(j listener) {
        this.listener = listener;
    }

    /** Prepares the upload of content; resume asks the host first for what it already holds. */
    public r a(k content, h session, x progress, Boolean resume) {
        return new r(content, session, progress, resume != null && resume);
    }

    /** Sends the prepared upload and gives its result. */
    public aq a(r upload) throws aa {
        listener.a(upload.a);
        upload.c.a();
        try {
            aq result = send(upload);
            upload.c.a(result);
            listener.b(result);
            return result;
        } catch (aa failure) {
            upload.c.a(failure);
            listener.c(failure);
            throw failure;
        }
    }

    private aq send(r upload) throws aa {
        final long length = upload.a.a.length();
        URL url;
        try {
            url = new URL(System.getProperty("dalnera.upload.base_url", "http://127.0.0.1:8088/")
                    + upload.b.a.a + "/" + upload.a.c);
        } catch (IOException e) {
            throw new aa("Bad upload URL", e);
        }
        int retries = upload.b.e.maxRetries;
        for (int attempt = 0; ; attempt++) {
            try {
                long offset = upload.d ? offset(url, upload) : 0L;
                Map<String, String> headers = new HashMap<>(upload.b.b);
                headers.put("X-Entity-Name", upload.a.c);
                headers.put("X-Entity-Type", upload.a.b);
                headers.put("X-Entity-Length", String.valueOf(length));
                headers.put("X-Entity-Digest", upload.b.d.a(upload.a.a));
                headers.put("Offset", String.valueOf(offset));
                final long start = offset;
                String answer;
                try (InputStream in = new FileInputStream(upload.a.a)) {
                    long skipped = 0L;
                    while (skipped < offset) {
                        long n = in.skip(offset - skipped);
                        if (n <= 0) {
                            throw new IOException("File shorter than the host's offset " + offset);
                        }
                        skipped += n;
                    }
                    answer = transport.a("POST", url, headers, in, length - offset,
                            upload.b.e.connectTimeoutMs, upload.b.e.readTimeoutMs,
                            sent -> upload.c.a(start + sent, length));
                }
                String handle = new JSONObject(answer).optString("handle", null);
                if (handle == null) {
                    throw new aa("The upload host gave no handle: " + answer);
                }
                return new aq(handle);
            } catch (IOException | JSONException e) {
                int code = e instanceof IOException ? b.b((IOException) e) : -1;
                boolean again = attempt < retries && (code < 400 || code >= 500);
                if (!again) {
                    throw new aa(e.getMessage(), e);
                }
                try {
                    Thread.sleep(upload.b.c.a(attempt + 1));
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw new aa("Upload interrupted", interrupted);
                }
            }
        }
    }

    private long offset(URL url, r upload) throws IOException, JSONException {
        try {
            String answer = transport.a("GET", url, upload.b.b, null, 0L,
                    upload.b.e.connectTimeoutMs, upload.b.e.readTimeoutMs, null);
            return new JSONObject(answer).optLong("offset", 0L);
        } catch (IOException e) {
            if (b.b(e) == 404) {
                return 0L;
            }
            throw e;
        }
    }
}
