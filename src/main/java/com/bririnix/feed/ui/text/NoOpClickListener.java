/*
 * Underlined link span in the given color whose tap does nothing.
 */
package com.bririnix.feed.ui.text;

import android.view.View;

public final class NoOpClickListener extends StyledClickableSpan
{
	public NoOpClickListener(int color)
	{
	    super(true, color);
	}
	
	public final void onClick(View view)
	{
		
	}
}
