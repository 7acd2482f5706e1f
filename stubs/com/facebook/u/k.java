package com.facebook.u;

import java.io.File;

/**
 * Stand-in for the upload library's content (com.facebook.u.k), outside code that no registry
 * serves: the file (a) to send, its MIME type (b) and the name (c) the upload host keeps it under.
 */
public final class k {
    public final File a;
    public final String b;
    public final String c;

    public k(File file, String mimeType, String name) {
        this.a = file;
        this.b = mimeType;
        this.c = name;
    }
}
