/*
 * Immutable pairing of a frame with its segment's start and end times; SegmentQueueFlusher pops
 * these from a Stack into writeFrame.
 */
package com.bririnix.camera.effect.encoding;

import com.facebook.ad.f;

final class SegmentInfo
{
	public final f frame;
	public final long startTime;
	public final long endTime;

	public SegmentInfo(f frame, long startTime, long endTime)
	{
		this.frame = frame;
		this.startTime = startTime;
		this.endTime = endTime;
	}
}
