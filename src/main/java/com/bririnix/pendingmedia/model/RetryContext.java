package com.bririnix.pendingmedia.model;

import java.util.ArrayList;
import java.util.List;

/** How often an upload was redone and each of its steps retried, sent to the server on configure. */
public class RetryContext {
    public int reuploadCount;
    public List<Integer> stepAutoRetryCounts = new ArrayList<>();
    public List<Integer> stepAutoManualCounts = new ArrayList<>();
}
