package com.dalnera.model.direct;

/**
 * A thread as a send response names it: its server id.
 */
public class DirectThreadInfo {
    public String threadId;
}
