package com.dalnera.user.follow.socialcontext;

import android.os.Bundle;

import com.dalnera.user.followall.FollowAllFragment;
import com.dalnera.user.followall.model.EntryPoint;
import com.dalnera.user.recommended.FollowListData;
import com.dalnera.user.recommended.FollowListType;

/**
 * The follow list that a profile's "followed by" line opens: the list of its FollowListData
 * ("SocialContextFollowListFragment.FollowListData"), as a follow list without follow all.
 */
public class SocialContextFollowListFragment extends FollowAllFragment {
    public static final String ARGUMENT_FOLLOW_LIST_DATA = "SocialContextFollowListFragment.FollowListData";
    public static final String ARGUMENT_USER_ID = "SocialContextFollowListFragment.UserId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        FollowListData data = arguments.getParcelable(ARGUMENT_FOLLOW_LIST_DATA);
        if (data != null) {
            arguments.putString(ARGUMENT_ENTRY_POINT, (data.type == FollowListType.Following ? EntryPoint.Following : EntryPoint.Followers).name());
            arguments.putString(ARGUMENT_LIST_USER_ID, data.userId);
        }
        super.onCreate(savedInstanceState);
    }
}
