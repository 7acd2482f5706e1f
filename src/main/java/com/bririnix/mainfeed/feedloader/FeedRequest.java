/*
 * Identifies one feed fetch by reason, source tag and detail; every instance takes a number from a
 * shared atomic counter, so logs can tell requests apart.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.mainfeed.fetch.FetchReason;

import java.util.concurrent.atomic.AtomicInteger;

public final class FeedRequest {
    private static final AtomicInteger instanceCounter = new AtomicInteger();
    final FetchReason reason;
    /**
     * The first request in a process gets 1; incrementAndGet keeps numbers unique across threads.
     */
    final int instanceNumber = instanceCounter.incrementAndGet();
    final String sourceTag;
    final String detail;

    public FeedRequest(FetchReason reason, String sourceTag, String detail) {
        this.reason = reason;
        this.sourceTag = sourceTag;
        this.detail = detail;
    }

    @Override
    public final String toString() {
        return "Request{, reason=" + this.reason + ", instanceNumber=" + this.instanceNumber + '}';
    }
}
