package com.facebook.d.b.f;

import android.os.Process;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.f.g), outside code that no
 * registry serves. The collector of CPU metrics: the process's CPU time.
 */
public final class g extends com.facebook.d.b.a.c<e> {
    @Override
    public e b() {
        return new e();
    }

    @Override
    public boolean a(e snapshot) {
        snapshot.values[0] = Process.getElapsedCpuTime();
        return true;
    }
}
