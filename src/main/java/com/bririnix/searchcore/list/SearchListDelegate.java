package com.bririnix.searchcore.list;

import com.bririnix.reels.model.Reel;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.account.User;

/**
 * What a user search list tells its screen: taps on a user row, its avatar or its story ring,
 * a long press, and a tap on the retry row after a failed search.
 */
public interface SearchListDelegate {
    void onUserClicked(User user, int position);

    boolean onUserLongClick(User user);

    void onUserAvatarClicked(User user, int position);

    void onReelHeaderClick(Reel reel, GradientSpinner spinner, CircularImageView avatar, int position);

    void retry();
}
