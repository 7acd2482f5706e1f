/*
 * Holds the two text views of a section header row, looked up once when the row is inflated so
 * that reused rows skip findViewById.
 */
package com.bririnix.reels.verticaltray;

import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;

public final class HeaderViewHolder
{
	TextView playAllText;
	TextView recentStoriesText;

	public HeaderViewHolder(View view)
	{
		recentStoriesText = ((TextView)view.findViewById(R.id.vertical_tray_recent_stories));
		playAllText = ((TextView)view.findViewById(R.id.vertical_tray_play_all));
	}
}
