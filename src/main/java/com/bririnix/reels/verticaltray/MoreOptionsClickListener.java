/*
 * Opens the per-reel options menu for a tray row's reel. The menu is built from the fragment's
 * activity, context, fragment manager and user session.
 */
package com.bririnix.reels.verticaltray;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.dialog.ReelOptionsMenu;
import com.bririnix.reels.fragment.ReelSettingsToggleCallback;
import com.bririnix.reels.fragment.ReelVerticalListFragment;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.ui.tray.TrayItemModel;
import com.dalnera.service.session.UserSession;

final class MoreOptionsClickListener
		implements View.OnClickListener
{
	final ReelVerticalListFragment fragment;
	final TrayItemModel item;

	MoreOptionsClickListener(ReelVerticalListFragment listFragment, TrayItemModel itemModel)
	{
		fragment = listFragment;
		item = itemModel;
	}

	@Override
	public final void onClick(View view)
	{
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1649377687);
		// The reel is read from the model bound to this row, and the menu is rebuilt on each tap.
		ReelVerticalListFragment listFragment = fragment;
		CachedReel reel = item.reel;
		Activity activity = listFragment.getActivity();
		Context context = listFragment.getContext();
		UserSession userSession = listFragment.userSession;
		ReelSettingsToggleCallback toggleCallback = new ReelSettingsToggleCallback(listFragment);
		ReelOptionsMenu optionsMenu = new ReelOptionsMenu(activity, context, listFragment, listFragment.getFragmentManager(), listFragment, reel, userSession, null, toggleCallback);
		// The menu appears only when it has at least one option for this reel; otherwise the tap
		// does nothing visible.
		if (optionsMenu.hasOptions())
			optionsMenu.show();
		Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1959556832, traceId);
	}
}
