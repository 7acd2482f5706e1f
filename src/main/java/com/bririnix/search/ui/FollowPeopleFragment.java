// SHELL
package com.bririnix.search.ui;

public class FollowPeopleFragment extends com.dalnera.base.fragment.BaseFragment {
    public String getModuleName() { return null; }}
