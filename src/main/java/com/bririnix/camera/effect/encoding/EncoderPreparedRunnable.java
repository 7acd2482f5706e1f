/*
 * Completes a successful preparation by storing the renderer result and encoder on the recorder,
 * starting the encoder on the output file's absolute path, then reporting ENCODER_PREPARED.
 */
package com.bririnix.camera.effect.encoding;

import com.facebook.ad.l;
import com.bririnix.camera.pipeline.FrameEncoder;

final class EncoderPreparedRunnable implements Runnable
{
	final EncoderPrepareRunnable parent;
	final l renderer;
	final FrameEncoder mediaEncoder;

	EncoderPreparedRunnable(EncoderPrepareRunnable parent, l renderer,
							FrameEncoder mediaEncoder)
	{
		this.parent = parent;
		this.renderer = renderer;
		this.mediaEncoder = mediaEncoder;
	}

	@Override
	public final void run()
	{
		parent.recorder.outputSurface = renderer;
		parent.recorder.encoder = mediaEncoder;
		FrameEncoder frameEncoder = parent.recorder.encoder;
		String absolutePath = parent.outputFile.getAbsolutePath();
		frameEncoder.start(absolutePath);
		parent.recorder.handleEvent(EncoderEvent.ENCODER_PREPARED);
		// Queued segments are flushed only after the encoder has been started and ENCODER_PREPARED
		// has been handled, so writeFrame reaches a started encoder; a null callback skips
		// flushing.
		if (parent.callback != null)
		{
			parent.callback.flushSegments();
		}
	}
}
