/*
 * Holds the profile header's views so each is looked up only once. The constructor finds every
 * always-present view, sets the followers title text and the follow button's click point, and
 * hides the similar-accounts container. Views behind ViewStubs are inflated only on first request
 * and then cached, so later calls return the same view.
 */
package com.bririnix.profile.header;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.locale.LocaleUtils;
import com.dalnera.common.ui.text.TitleTextView;
import com.dalnera.user.follow.ChainingButton;
import com.dalnera.user.follow.FollowButton;

public final class ProfileHeaderViewHolder {

    View root;

    TitleTextView titleView;
    TextView editProfileButton;

    ViewGroup similarAccountsContainer;
    FollowButton followButton;
    ChainingButton chainingButton;

    TextView followingCountView;
    TextView followersCountView;
    TextView photosCountView;
    ViewStub directMessageStub;
    View directMessageButton;
    ViewStub noUserStub;
    View photosContainer;
    TextView noUserText;

    View followingContainer;
    View followersContainer;
    View scoreboardHeader;
    ViewStub promoteStub;

    public ProfileHeaderViewHolder(View view) {
        this.root = view;
        this.scoreboardHeader = view.findViewById(R.id.profile_scoreboard_header);
        this.photosContainer = this.root.findViewById(R.id.row_profile_header_container_photos);
        this.photosCountView = (TextView) this.root.findViewById(R.id.row_profile_header_textview_photos_count);
        GB.setProfileCountsColor(this.photosCountView);
        this.followersContainer = this.root.findViewById(R.id.row_profile_header_container_followers);
        this.followersCountView = (TextView) this.root.findViewById(R.id.row_profile_header_textview_followers_count);
        GB.setProfileCountsColor(this.followersCountView);
        // The title comes from the followers string, lowercased with
        // LocaleUtils.getCurrentLocale(); for example, Followers becomes followers.
        TextView textView = (TextView) this.root.findViewById(R.id.row_profile_header_textview_followers_title);
        textView.setText(this.root.getContext().getString(R.string.followers).toLowerCase(LocaleUtils.getCurrentLocale()));
        GB.setProfileFollowCountsColor(this.root,textView);
        this.followingContainer = this.root.findViewById(R.id.row_profile_header_container_following);
        this.followingCountView = (TextView) this.root.findViewById(R.id.row_profile_header_textview_following_count);
        GB.setProfileCountsColor(this.followingCountView);
        // As with the count views, each found view is passed to a GB method right after lookup.
        this.followButton = (FollowButton) this.root.findViewById(R.id.row_profile_header_button_follow);
        GB.FollowBtn(this.followButton);
        // Same value the header listeners pass as click_point to ProfileAnalytics.logTapEvent.
        this.followButton.clickPoint = "user_profile_header";
        this.chainingButton = (ChainingButton) this.root.findViewById(R.id.row_profile_header_button_chaining);
        GB.setProfileSecondaryButtonBg(this.chainingButton.innerButton);
        this.editProfileButton = (TextView) this.root.findViewById(R.id.row_profile_header_edit_profile);
        GB.setProfileEditButtonColor(this.editProfileButton);
        this.directMessageStub = (ViewStub) this.root.findViewById(R.id.row_profile_header_direct_message_stub);
        this.similarAccountsContainer = (ViewGroup) this.root.findViewById(R.id.similar_accounts_container);
        // Starts hidden; nothing in this class shows it again.
        this.similarAccountsContainer.setVisibility(View.GONE);
        this.noUserStub = (ViewStub) this.root.findViewById(R.id.row_profile_header_no_user_stub);
        this.promoteStub = (ViewStub) this.root.findViewById(R.id.row_profile_header_promote_stub);
    }

    public final TextView getNoUserView() {
        // A ViewStub can be inflated only once, because inflating removes it from its parent. So
        // the inflated view is cached, and the stub is not touched again.
        if (this.noUserText == null) {
            this.noUserText = (TextView) this.noUserStub.inflate();
            GB.setProfileEditButtonColor(this.noUserText);
        }
        return this.noUserText;
    }

    public final View getDirectMessageButton() {
        // Same once-only pattern as getNoUserView: the first call inflates the stub and passes the
        // view to GB.setProfileEditButtonViewColor, and later calls return the cached view.
        if (this.directMessageButton == null) {
            this.directMessageButton = this.directMessageStub.inflate();
            GB.setProfileEditButtonViewColor(this.directMessageButton);
        }
        return this.directMessageButton;
    }
}
