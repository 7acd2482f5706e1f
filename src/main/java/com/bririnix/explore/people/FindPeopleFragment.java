package com.bririnix.explore.people;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.dalnera.base.fragment.TabFragment;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.share.facebook.FacebookShareManager;

/**
 * The base of the people lists that offer ways to find people (connect Facebook, sync contacts,
 * scan a nametag): the account, the list's adapter that those rows redraw, and the Facebook login
 * that the Facebook row starts.
 */
public abstract class FindPeopleFragment extends TabFragment {
    public UserSession userSession;
    public BaseAdapter adapter;
    public FacebookShareManager facebookShareController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
    }
}
