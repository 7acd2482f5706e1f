/*
 * Used when encoder preparation fails; running it feeds ENCODER_PREPARE_FAILED into the recorder's
 * event handling.
 */
package com.bririnix.camera.effect.encoding;

final class EncoderPrepareFailedRunnable implements Runnable
{
	final EncoderPrepareRunnable parent;

	EncoderPrepareFailedRunnable(EncoderPrepareRunnable parent)
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		parent.recorder.handleEvent(EncoderEvent.ENCODER_PREPARE_FAILED);
	}
}
