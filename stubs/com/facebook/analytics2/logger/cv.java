package com.facebook.analytics2.logger;

/**
 * Stand-in for the analytics logger's upload schedule (com.facebook.analytics2.logger.cv), outside code that no registry serves; the maker's analytics upload service is not part of this build.
 * The delays for normal and for high priority events.
 */
public final class cv {
    public final dw normalPriority;
    public final dw highPriority;

    public cv(dw normalPriority, dw highPriority) {
        this.normalPriority = normalPriority;
        this.highPriority = highPriority;
    }
}
