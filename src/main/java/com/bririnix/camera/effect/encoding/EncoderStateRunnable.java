/*
 * Applies one ReverseFramesHandler state to the capture adapter reached through encoder.source.
 * STARTED and ERRORED act directly, while ENCODING_FINISH_REQUESTED, FINISHED and CANCELLED act
 * only when the source's filePath equals adapter.n. The finish and cancel cases hand an lp or lt
 * together with the adapter's handler d_3 to e.a, and FINISHED runs an lr on the executor from
 * b.a().
 */
package com.bririnix.camera.effect.encoding;

import android.os.Handler;

import com.facebook.tools.dextr.runtime.a.d;
import com.facebook.tools.dextr.runtime.a.e;
import com.dalnera.common.util.b.b;
import com.dalnera.creation.capture.quickcapture.lp;
import com.dalnera.creation.capture.quickcapture.lr;
import com.dalnera.creation.capture.quickcapture.lt;
import com.dalnera.creation.capture.quickcapture.lv;

final class EncoderStateRunnable implements Runnable
{
	final ReverseFramesHandler encoder;
	final EncoderState state;
	final EncoderState nextState;

	EncoderStateRunnable(ReverseFramesHandler encoder, EncoderState state,
						 EncoderState nextState)
	{
		this.encoder = encoder;
		this.state = state;
		this.nextState = nextState;
	}

	@Override
	public final void run()
	{
		FrameSource frameSource = encoder.source;
		// Only reacts while the capture still refers to the file this encoding is for.
		switch (state)
		{
			case STARTED:
			{
				frameSource.adapter.b_3.a(0.0f);
				break;
			}
			case ENCODING_FINISH_REQUESTED:
			{
				lv quickCaptureIntegrationAdapter = frameSource.adapter;
				String filePath = frameSource.filePath;
				// filePath is the receiver of equals, so a null filePath would throw here, while a
				// null adapter.n just skips the step.
				if (filePath.equals(quickCaptureIntegrationAdapter.n))
				{
					Handler handler = quickCaptureIntegrationAdapter.d_3;
					Runnable runnable = new lp(quickCaptureIntegrationAdapter);
					e.a(handler, runnable, -1926222482);
				}
				break;
			}
			case FINISHED:
			{
				lv quickCaptureIntegrationAdapter = frameSource.adapter;
				String filePath = frameSource.filePath;

				if (filePath.equals(quickCaptureIntegrationAdapter.n))
				{
					b.a().execute(d.a(new lr(quickCaptureIntegrationAdapter, filePath), 417541931));
				}
				break;
			}
			case ERRORED:
			{
				// ERRORED reports the source path to adapter.c without comparing it to adapter.n.
				frameSource.adapter.c((frameSource.filePath));
				break;
			}
			case CANCELLED:
			{
				lv quickCaptureIntegrationAdapter = frameSource.adapter;
				String filePath = frameSource.filePath;
				if (filePath.equals(quickCaptureIntegrationAdapter.n))
				{
					Handler handler = quickCaptureIntegrationAdapter.d_3;
					Runnable runnable = new lt(quickCaptureIntegrationAdapter);
					e.a(handler, runnable, -1336165273);
				}
				break;
			}
			// Any other state leaves the adapter untouched.
			default:
				break;
		}
	}
}
