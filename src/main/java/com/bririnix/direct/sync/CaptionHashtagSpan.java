package com.bririnix.direct.sync;

/**
 * Hears once of the end of a sync task (MentionSpan), unless the task was cancelled.
 */
public interface CaptionHashtagSpan {
    void onTaskFinished(MentionSpan<?> task, boolean success);
}
