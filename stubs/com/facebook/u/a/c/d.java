package com.facebook.u.a.c;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the source of a segmented upload's bytes (com.facebook.u.a.c.d), outside code that no
 * registry serves: a(segment) opens the segment's d bytes.
 */
public interface d {
    InputStream a(a segment) throws IOException;
}
