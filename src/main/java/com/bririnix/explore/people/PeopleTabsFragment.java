// SHELL
package com.bririnix.explore.people;

public class PeopleTabsFragment extends com.dalnera.base.fragment.BaseFragment {
}
