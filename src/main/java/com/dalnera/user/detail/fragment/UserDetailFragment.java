package com.dalnera.user.detail.fragment;

import com.bririnix.profile.detail.ProfileFragment;

/**
 * The profile screen under the name that the profile header's following link opens it by (its
 * arguments are the same "UserDetailFragment.EXTRA_*" keys).
 */
public class UserDetailFragment extends ProfileFragment {
}
