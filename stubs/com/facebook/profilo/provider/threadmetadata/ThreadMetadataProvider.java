package com.facebook.profilo.provider.threadmetadata;

import com.facebook.profilo.core.p;

/**
 * Stand-in for Profilo's thread name provider (com.facebook.profilo.provider.threadmetadata.ThreadMetadataProvider),
 * outside code that no registry serves; Profilo's native trace recorder is not part of this build.
 */
public final class ThreadMetadataProvider extends p {
    public ThreadMetadataProvider() {
        super("thread_metadata");
    }
}
