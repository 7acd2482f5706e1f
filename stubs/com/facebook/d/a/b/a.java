package com.facebook.d.a.b;

import com.facebook.d.b.b.b;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.a.b.a), outside code that no
 * registry serves. The one collector (a()) of disk metrics: the bytes the process read and wrote,
 * from /proc/self/io.
 */
public final class a extends com.facebook.d.b.a.c<b> {
    private static final a INSTANCE = new a();

    private a() {
    }

    public static a a() {
        return INSTANCE;
    }

    @Override
    public b b() {
        return new b();
    }

    @Override
    public boolean a(b snapshot) {
        long read = -1L;
        long written = -1L;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/io"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("rchar:")) {
                    read = Long.parseLong(line.substring(6).trim());
                } else if (line.startsWith("wchar:")) {
                    written = Long.parseLong(line.substring(6).trim());
                }
            }
        } catch (IOException | NumberFormatException | SecurityException e) {
            return false;
        }
        if (read < 0 || written < 0) {
            return false;
        }
        snapshot.values[0] = read;
        snapshot.values[1] = written;
        return true;
    }
}
