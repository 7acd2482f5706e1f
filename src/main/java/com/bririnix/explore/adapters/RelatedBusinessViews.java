/*
 * Builds and binds the related-business row. createView inflates a top or bottom layout chosen by
 * the relatedBusinessPlacement experiment and keeps a RelatedBusinessHolder as the view tag;
 * bindView relies on that tag. bindView sets the title, the username with a verified badge, the
 * avatar and the full name. It also makes a tap on the container open the business profile through
 * BusinessProfileClickListener.
 */
package com.bririnix.explore.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.explore.feed.BusinessProfileFragment;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.config.Experiments;
import com.dalnera.ui.text.TextSpanUtil;
import com.dalnera.user.account.User;

public final class RelatedBusinessViews {
	public static View createView(Context context, ViewGroup parent) {
		int layout;
		View view;

		// Any value other than "top" selects the bottom layout. Because bindView tests for
		// "bottom" exactly, a third value gets the bottom layout but no name suffix.
		if (Experiments.relatedBusinessPlacement.get().equals("top")) {
			layout = R.layout.location_feed_related_business_top;
		} else {
			layout = R.layout.location_feed_related_business_bottom;
		}

		view = LayoutInflater.from(context).inflate(layout, parent, false);
		RelatedBusinessHolder holder = new RelatedBusinessHolder(
				(TextView) view.findViewById(R.id.title_text_view),
				(TextView) view.findViewById(R.id.username),
				(CircularImageView) view.findViewById(R.id.profile_imageview),
				(TextView) view.findViewById(R.id.fullname),
				(LinearLayout) view);
		view.setTag(holder);

		return view;
	}

	public static void bindView(Context context, RelatedBusinessHolder holder, User user, BusinessProfileFragment profileCallbacks) {
		// The title view is null when the inflated layout has no title_text_view.
		if (holder.titleView != null) {
			holder.titleView.setText(R.string.related_business);
		}

		holder.usernameView.setText(user.username);
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// Vertical badge offset derived from the badge's intrinsic height
			float fontScale = context.getResources().getConfiguration().fontScale;
			// This equals 2 minus fontScale. At fontScale 1.15 with a 40 px badge, the offset is
			// (40 × 0.85 − 40) / 2 = −3. At fontScale 1.0 it is 0.
			float activeFontScaleToInflate = ((float) 1 - fontScale) + (float) 1;
			Drawable badge = context.getResources().getDrawable(R.drawable.verified_profile).mutate();
			int inflateHeightPixels = (int)((badge.getIntrinsicHeight()*activeFontScaleToInflate - badge.getIntrinsicHeight())/2);
			int userNameColor = context.getResources().getColor(com.gb.atnfas.R.color.blue_5);
			TextSpanUtil.addVerifiedBadge(holder.usernameView, user.isVerified(), inflateHeightPixels, 0, userNameColor);
		}
		else {
			TextSpanUtil.addVerifiedBadge(holder.usernameView, user.isVerified());
		}

		holder.avatarView.setUrl(user.profilePicUrl);
		StringBuilder builder = new StringBuilder(user.fullName);
		if (Experiments.relatedBusinessPlacement.get().equals("bottom")) {
			// The suffix is added only to a non-empty name, so "Cafe" becomes "Cafe - " followed
			// by the related_business string.
			if (!TextUtils.isEmpty(builder)) {
				builder.append(" - " + context.getResources().getString(R.string.related_business));
			}
		}
		holder.fullNameView.setText(builder);
		holder.container.setOnClickListener(new BusinessProfileClickListener(profileCallbacks, user));
	}
}
