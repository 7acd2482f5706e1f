/*
 * Supplies a stream's start and end times as longs; LiveController.openReelViewer takes one.
 */
package com.bririnix.video.live.guest;

public interface StreamTimes {
    long getEndTime();

    long getStartTime();
}
