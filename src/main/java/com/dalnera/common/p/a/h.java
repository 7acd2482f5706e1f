/*
 * Runs each request as a task on an executor and reports the exchange to its c listener step by
 * step. The response is closed after e_() returns, or before a(IOException) is called.
 */
package com.dalnera.common.p.a;

import com.dalnera.common.net.http.HttpClient;
import com.dalnera.common.net.http.HttpRequest;
import com.dalnera.common.net.http.HttpResponse;
import com.dalnera.common.net.http.Request;
import com.dalnera.common.net.http.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Sends plain HTTP requests off the calling thread, on the shared background executor, and streams
 * each exchange to its listener (see c).
 */
public final class h {
    private static final h sInstance = new h();

    private h() {
    }

    public static h a() {
        return sInstance;
    }

    public final void a(final Request request, final RequestOptions options, final c listener) {
        com.dalnera.common.util.b.b.a().execute(new Runnable() {
            @Override
            public void run() {
                try (HttpResponse response = HttpClient.getInstance().execute(new HttpRequest(request, options), options)) {
                    listener.a(new e(response.statusCode));
                    InputStream body = response.getContent();
                    if (body != null) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = body.read(buffer)) != -1) {
                            // The buffer is reused by the next read, so each piece gets its own
                            // copy. A 20000-byte body read in full buffers arrives as pieces of
                            // 8192, 8192 and 3616 bytes.
                            listener.a(ByteBuffer.wrap(buffer.clone(), 0, read));
                        }
                    }
                    listener.e_();
                } catch (IOException error) {
                    // A read can fail after the status and some pieces have been delivered, so the
                    // listener may get a(IOException) with no e_().
                    listener.a(error);
                }
            }
        });
    }
}
