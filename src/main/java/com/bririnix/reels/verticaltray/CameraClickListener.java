/*
 * Sends a tap to the list fragment's camera flow, with the call wrapped in start and end profiling
 * markers.
 */
package com.bririnix.reels.verticaltray;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.fragment.ReelVerticalListFragment;

final class CameraClickListener
		implements View.OnClickListener
{
	final ReelVerticalListFragment fragment;

	CameraClickListener(ReelVerticalListFragment listFragment)
	{
		fragment = listFragment;
	}

	@Override
	public final void onClick(View view)
	{
		// The id returned by this start marker goes to the end marker below, which pairs the two.
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1143251271);
		fragment.openCameraFlow();
		Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1484182480, traceId);
	}
}
