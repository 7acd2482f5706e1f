package com.facebook.profilo.provider.stacktrace;

import android.content.Context;

import com.facebook.profilo.core.p;

/**
 * Stand-in for Profilo's sampling stack-trace provider (com.facebook.profilo.provider.stacktrace.StackFrameThread),
 * outside code that no registry serves; Profilo's native trace recorder is not part of this build.
 */
public final class StackFrameThread extends p {
    public StackFrameThread(Context context) {
        super("stack_trace");
    }
}
