/*
 * Collects labels of contact actions for a user. getOptions asks BusinessActionUtil for each index
 * from startIndex up to maxOptions and keeps the string of each non-null ContactType, in index
 * order.
 */
package com.bririnix.profile.detail;

import android.app.Activity;
import android.content.DialogInterface;

import android.support.v4.app.Fragment;
import com.dalnera.business.insights.ContactType;
import com.dalnera.business.insights.BusinessActionUtil;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the option labels for a business profile from BusinessActionUtil indices.
 */
public final class BusinessTypeOptions {
    final int maxOptions = 5;
    /**
     * Field initializers run before the constructor body, so FollowedByTextCache receives this
     * while activity, fragment, user, session, resolver and startIndex are still unset.
     */
    public final DialogInterface.OnClickListener clickListener = new FollowedByTextCache(this);
    public Activity activity;
    Fragment fragment;
    User user;
    UserSession session;
    ProfilePresenter resolver;
    int startIndex;

    public BusinessTypeOptions(Activity activity, Fragment fragment, User user, UserSession session, ProfilePresenter resolver, int startIndex) {
        this.activity = activity;
        this.fragment = fragment;
        this.user = user;
        this.session = session;
        this.resolver = resolver;
        this.startIndex = startIndex;
    }

    public final CharSequence[] getOptions() {
        List<CharSequence> options = new ArrayList<CharSequence>();
        // The upper bound is exclusive. For example, startIndex 2 probes indices 2, 3 and 4; if
        // index 3 yields null, the array has two labels. A startIndex of 5 or more gives an empty
        // array.
        for (int i = this.startIndex; i < this.maxOptions; i++) {
            ContactType contact = BusinessActionUtil.getAction(i, this.user, this.session);
            if (contact != null) {
                options.add(this.fragment.getString(contact.labelResId));
            }
        }
        return options.toArray(new CharSequence[options.size()]);
    }
}
