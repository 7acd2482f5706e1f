/*
 * Line-height span that rewrites each covered line's font metrics to ascent 0 and the stored
 * descent, whatever the text's own font gives; top and bottom are left as they were.
 */
package com.bririnix.feed.ui.text;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

final class DescentLineHeightSpan
  implements LineHeightSpan
{
	private int descent;
	
	public DescentLineHeightSpan(int descent)
	{
	    this.descent = descent;
	}
	  
	public final void chooseHeight(CharSequence text, int start, int end, int spanStartV, int lineHeight, Paint.FontMetricsInt fm)
	{
	    fm.ascent = 0;
	    fm.descent = this.descent;
	}
}
