package com.bririnix.direct.sync;

import java.util.List;

/**
 * The sync's thread load as the thread cache keeps it: one thread by id, or several at once.
 */
public final class CreateCollectionFragment extends LoadRequest {

    public CreateCollectionFragment(ThreadCache cache, String threadId, long cursor, String knownThreadId) {
        super(cache, threadId, cursor, knownThreadId);
    }

    public CreateCollectionFragment(ThreadCache cache, List<String> threadIds, long cursor) {
        super(cache, threadIds, cursor);
    }
}
