package com.dalnera.common.p.a;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Hears one plain HTTP exchange as it goes: the status first (a(e)), then each piece of the body
 * (a(ByteBuffer)), then e_() at its end; a(IOException) instead when the exchange fails.
 */
public interface c {
    void a(e response);

    void a(IOException error);

    void a(ByteBuffer body);

    void e_();
}
