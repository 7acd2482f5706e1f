/*
 * Lets a caller fetch an implementer's circular avatar image and its stacked avatar view.
 */
package com.bririnix.newsfeed.adapters;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.stackedavatar.StackedAvatarView;

public interface AvatarViews {
	CircularImageView getAvatarView();

	StackedAvatarView getStackedAvatarView();
}
