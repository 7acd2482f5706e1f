package com.facebook.u;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the upload library's content digest (com.facebook.u.c), outside code that no
 * registry serves. It is made with an algorithm's name as the upload host writes it ("SHA256"), and
 * a(File) gives the file's digest as "NAME:hex", sent with the upload so the host can check it.
 */
public final class c {
    private final String name;

    public c(String algorithm) {
        this.name = algorithm;
    }

    public String a(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(name.replaceFirst("^SHA(\\d)", "SHA-$1"));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException("No digest " + name, e);
        }
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder(name).append(':');
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
