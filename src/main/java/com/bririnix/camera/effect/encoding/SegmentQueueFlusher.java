package com.bririnix.camera.effect.encoding;

import java.util.Stack;

/**
 * Drains a Stack into the encoder, so segments go out in reverse push order.
 */
public final class SegmentQueueFlusher
{
	final ReverseFramesHandler encoder;
	final Stack segments;

	SegmentQueueFlusher(ReverseFramesHandler encoder, Stack segments)
	{
		this.encoder = encoder;
		this.segments = segments;
	}

	// Hands every pending segment to the encoder, most recently pushed first.
	public final void flushSegments()
	{
		while (!segments.isEmpty())
		{
			encoder.writeFrame((SegmentInfo)segments.pop());
		}
		// Called once per flush, even when the stack was already empty.
		encoder.finishSegment();
	}


}
