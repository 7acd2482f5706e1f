package com.facebook.profilo.provider.c;

import android.content.Context;

import com.facebook.profilo.core.p;

/**
 * Stand-in for Profilo's process metadata provider (com.facebook.profilo.provider.c.a),
 * outside code that no registry serves; Profilo's native trace recorder is not part of this build.
 */
public final class a extends p {
    public a(Context context) {
        super("process_metadata");
    }
}
