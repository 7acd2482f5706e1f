/*
 * Prepares a FrameEncoder sized to the recorder's width, height and frameBudget, with the recorder
 * registered as its listener. On success, the encoder's input surface is passed to
 * recorder.renderer.a, and that result goes with the encoder into an EncoderPreparedRunnable. On
 * failure, an EncoderPrepareFailedRunnable is used instead. Either runnable is handed to e.a
 * together with the recorder's stateHandler.
 */
package com.bririnix.camera.effect.encoding;

import android.os.Handler;
import android.view.Surface;

import com.facebook.ad.l;
import com.facebook.tools.dextr.runtime.a.e;
import com.bririnix.camera.pipeline.FrameEncoder;

import java.io.File;

final class EncoderPrepareRunnable implements Runnable
{
	final ReverseFramesHandler recorder;
	final File outputFile;
	/**
	 * May be null; EncoderPreparedRunnable flushes segments through it only when it is set.
	 */
	final SegmentQueueFlusher callback;

	EncoderPrepareRunnable(ReverseFramesHandler recorder, File outputFile, SegmentQueueFlusher callback)
	{
		this.recorder = recorder;
		this.outputFile = outputFile;
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		FrameEncoder frameEncoder = new FrameEncoder();
		frameEncoder.listener = recorder;
		int width = recorder.width;
		int height = recorder.height;
		int frameRate = recorder.frameBudget;
		// Prepares the encoder here and reports the result back on the recorder's handler.
		if (frameEncoder.prepare(width, height, frameRate))
		{
			Surface inputSurface = frameEncoder.inputSurface;
			l renderer = recorder.renderer.a(inputSurface);
			Handler handler = recorder.stateHandler;
			EncoderPreparedRunnable encoderPreparedRunnable = new EncoderPreparedRunnable(this, renderer, frameEncoder);
			e.a(handler, encoderPreparedRunnable, 1337786426);
		}
		else
		{
			Handler handler = recorder.stateHandler;
			EncoderPrepareFailedRunnable encoderPrepareFailedRunnable = new EncoderPrepareFailedRunnable(this);
			e.a(handler, encoderPrepareFailedRunnable, 1341782997);
		}
	}
}
