package com.bririnix.perf;

/**
 * Times a feed fetch that the user started (pull to refresh, retry) until the feed has its
 * answer, and logs it as an ig_visible_load of that fetch type.
 */
public final class FetchTracker {
    private final VisibleLoadTracer tracer = new VisibleLoadTracer();
    private boolean fetching;

    public synchronized void startFetch(FetchType type) {
        this.fetching = true;
        this.tracer.markStart(type);
    }

    /** Ends the timing when a fetch that was started ends; a fetch nobody timed logs nothing. */
    public synchronized void setFetching(boolean fetching) {
        if (this.fetching && !fetching) {
            this.tracer.stop(true);
        }
        this.fetching = fetching;
    }

    public synchronized boolean isFetching() {
        return this.fetching;
    }

    /** The feed has its answer: a timed fetch ends here. */
    public synchronized void setFeedLoaded(boolean loaded) {
        setFetching(!loaded);
    }
}
