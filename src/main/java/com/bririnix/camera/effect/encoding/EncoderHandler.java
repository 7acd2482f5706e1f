/*
 * Delivers encoder events to ReverseFramesHandler.handleEvent on the thread of the Looper given at
 * construction, so the encoder's state changes happen on that one thread. Finish and cancel
 * requests arrive as bare message codes rather than as event objects.
 */
package com.bririnix.camera.effect.encoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class EncoderHandler extends Handler
{
	final ReverseFramesHandler encoder;

	EncoderHandler(ReverseFramesHandler encoder, Looper looper)
	{
		super(looper);
		this.encoder = encoder;
	}

	// what: 0 carries an event in obj, 1 requests finishing, 2 requests cancelling.
	@Override
	public final void handleMessage(Message message)
	{
		EncoderEvent event;
		switch (message.what)
		{
			case 0:
			{
				event = (EncoderEvent) message.obj;
				encoder.handleEvent(event);
				break;
			}
			case 1:
				encoder.handleEvent(EncoderEvent.FINISH_REQUESTED);
				break;
			case 2:
				encoder.handleEvent(EncoderEvent.CANCEL_REQUESTED);
				break;
			default:
				break;
		}
	}
}
