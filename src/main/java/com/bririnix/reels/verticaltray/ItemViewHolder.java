/*
 * Holds the views of one tray row and exposes the avatar's target view and spinner through
 * ReelTarget, so code that opens a reel can animate from this row.
 */
package com.bririnix.reels.verticaltray;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.reels.ui.tray.ReelItemHolder;
import com.bririnix.reels.ui.tray.ReelTarget;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

public final class ItemViewHolder
		implements ReelTarget
{
	public final ReelItemHolder avatar;
	/** The same avatar holder, as the list's refresh reads it. */
	public final ReelItemHolder rowHolder;
	final ColorFilterAlphaImageView auxView;
	final TextView ownerName;
	final TextView subtext;
	final LinearLayout root;
	/**
	 * Unlike the other views this field is not final; TrayItemBinder hides it on every bind and
	 * shows it only for some rows.
	 */
	View divider;

	public ItemViewHolder(View view)
	{
		avatar = new ReelItemHolder(view.findViewById(R.id.avatar_container));
		rowHolder = avatar;
		divider = view.findViewById(R.id.row_divider);
		// The row's root layout takes the whole-row click, the muted fade and the content
		// description.
		root = ((LinearLayout)view);
		ownerName = ((TextView)view.findViewById(R.id.reel_owner_name));
		subtext = ((TextView)view.findViewById(R.id.reel_owner_subtext));
		auxView = ((ColorFilterAlphaImageView)view.findViewById(R.id.reel_aux_view));
	}

	@Override
	public final View getTarget()
	{
		return avatar.avatarHolder.getTarget();
	}

	@Override
	public final GradientSpinner getSpinner()
	{
		return avatar.avatarHolder.spinner;
	}
}
