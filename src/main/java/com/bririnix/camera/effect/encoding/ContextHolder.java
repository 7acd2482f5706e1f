/*
 * Holds a single Android Context in a final field for passing around.
 */
package com.bririnix.camera.effect.encoding;

import android.content.Context;

public final class ContextHolder
{
	public final Context context;

	public ContextHolder(Context context)
	{
		this.context = context;
	}

}
