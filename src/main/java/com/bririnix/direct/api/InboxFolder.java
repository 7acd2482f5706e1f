package com.bririnix.direct.api;

/**
 * The inbox a fetch reads: the viewer's threads, or the pending message requests.
 */
public enum InboxFolder {
    INBOX("direct_v2/inbox/"),
    PENDING_INBOX("direct_v2/pending_inbox/");

    public final String path;

    InboxFolder(String path) {
        this.path = path;
    }
}
