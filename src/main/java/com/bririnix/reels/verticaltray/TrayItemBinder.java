/*
 * Fills one tray row from the item at the given index: the avatar, the owner name and its color,
 * an optional subtext, the trailing auxiliary button, and the row's fade, click handler and
 * divider. Subtext and divider are hidden first and shown only by the branches that need them, so
 * reused rows do not keep them from earlier items.
 */
package com.bririnix.reels.verticaltray;

import android.content.Context;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.reels.fragment.ReelVerticalListFragment;
import com.bririnix.reels.model.ReelMedia;
import com.bririnix.reels.ui.tray.ReelItemBinder;
import com.bririnix.reels.ui.tray.TrayItemModel;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.user.account.User;

import java.util.List;

public final class TrayItemBinder
{
	public static void bind(Context context, List items, int position, ItemViewHolder holder, ReelVerticalListFragment fragment, AnalyticsSession analyticsSession)
	{
		holder.subtext.setVisibility(View.GONE);
		holder.divider.setVisibility(View.GONE);
		TrayItemModel itemModel = (TrayItemModel)items.get(position);
		ReelItemBinder.bindAvatar(holder.avatar, itemModel, position, false, null, analyticsSession);
		ReelMedia owner = itemModel.reel.owner;
		// The viewer's own reel gets a fixed label. When it has no media yet it also gets a
		// tap-to-add hint, which matches ItemClickListener opening the camera in that case.
		if (itemModel.reel.isOwn)
		{
			holder.ownerName.setText(context.getResources().getString(R.string.your_story_button_text));
			holder.ownerName.setTextColor(context.getResources().getColor(R.color.grey_9));
			if (itemModel.reel.getMediaItems().isEmpty())
			{
				holder.subtext.setText(context.getResources().getString(R.string.story_camera_tap_to_add));
				holder.subtext.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			holder.ownerName.setText(itemModel.reel.owner.getName());
			// Unseen, unmuted reels get the strong grey_9 name color; seen or muted reels use the
			// theme's secondary text color.
			if ((!itemModel.isSeen()) && (!itemModel.reel.muted))
				holder.ownerName.setTextColor(context.getResources().getColor(R.color.grey_9));
			else
				holder.ownerName.setTextColor(ThemeUtils.getThemeColor(context.getTheme(), R.attr.textColorSecondary));
			User user = owner.getUser();
			// The display name shows as subtext only when the user and the name exist and the reel
			// is not suppressed.
			if ((user != null) && (user.displayName != null) && (!itemModel.reel.isSuppressed))
			{
				holder.subtext.setText(user.displayName);
				holder.subtext.setVisibility(View.VISIBLE);
			}
		}
		// The content description takes the owner name and the index exactly as passed; for
		// example, the third row gets 2.
		holder.root.setContentDescription(context.getString(R.string.carousel_story_description, new Object[]{ owner.getName(), Integer.valueOf(position) }));
		// The trailing button is a camera shortcut on the own row and a more-options menu on other
		// rows. On suppressed rows it is INVISIBLE, so it still takes up space.
		if (itemModel.reel.isOwn)
		{
			holder.auxView.setImageResource(R.drawable.inbox_cell_camera);
			holder.auxView.setVisibility(View.VISIBLE);
			holder.auxView.setOnClickListener(new CameraClickListener(fragment));
			int padding = (int)DisplayUtil.dpToPx(context, 18);
			holder.auxView.setPadding(padding, 0, padding, 0);
			holder.auxView.setContentDescription(context.getString(R.string.camera_description));
			// mutate keeps this color filter on this row's drawable instead of shared resource
			// state.
			holder.auxView.getDrawable().mutate().setColorFilter(ColorFilters.createColorFilter(-16777216));
		}
		else if (itemModel.reel.isSuppressed)
		{
			holder.auxView.setVisibility(View.INVISIBLE);
			holder.auxView.setOnClickListener(null);
		}
		else
		{
			int horizontalPadding = (int)DisplayUtil.dpToPx(context, 28);
			int verticalPadding = (int)DisplayUtil.dpToPx(context, 15);
			holder.auxView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
			holder.auxView.setOnClickListener(new MoreOptionsClickListener(fragment, itemModel));
			holder.auxView.setImageResource(R.drawable.ufi_more);
			holder.auxView.setVisibility(View.VISIBLE);
			holder.auxView.setContentDescription(context.getString(R.string.menu_options));
		}
		// Muted reels are drawn at 30% opacity. Alpha is set on every bind, so a reused row
		// returns to full opacity.
		holder.root.setAlpha(itemModel.reel.muted ? 0.3F : 1.0F);
		// A new listener is made on each bind, so a tap uses the current model, list and holder.
		holder.root.setOnClickListener(new ItemClickListener(itemModel, items, fragment, holder));
		// divider below the own story and below the last reel before the muted ones
		if ((itemModel.reel.isOwn) || ((!itemModel.reel.muted) && (position < items.size() - 1) && (((TrayItemModel)items.get(position + 1)).reel.muted)))
			holder.divider.setVisibility(View.VISIBLE);
	}
}
