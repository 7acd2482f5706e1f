/*
 * Holds the profile tab bar's views, several wrapped in LazyView, and exposes the close-friends
 * tab button through a static getter.
 */
package com.bririnix.profile.header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.people.widget.ProfileTagsButton;
import com.bririnix.profile.ui.togglebutton.FeedModeToggleButton;
import com.dalnera.common.ui.widget.viewstub.LazyView;

public final class ProfileTabsHolder {

    ViewGroup container;
    LazyView<View> listButton;
    LazyView<View> gridButton;
    View closeFriendsTabButton;
    LazyView<View> closeFriendsStub;
    View closeFriendsNotification;
    LazyView<FeedModeToggleButton> feedModeToggle;
    LazyView<ImageView> profileIconButton;
    ProfileTagsButton tagsButton;

    // Inflates the close friends tab on first use.
    static View getCloseFriendsTabButton(ProfileTabsHolder holder) {
        // The cached button doubles as the first-use check.
        if (holder.closeFriendsTabButton == null) {
            // One lookup fills both the tab button and its notification view, so
            // closeFriendsNotification stays null until this getter has run at least once.
            View view = holder.closeFriendsStub.get();
            holder.closeFriendsTabButton = view.findViewById(R.id.close_friends_tab_button);
            holder.closeFriendsNotification = view.findViewById(R.id.close_friends_tab_notification);
        }
        return holder.closeFriendsTabButton;
    }
}
