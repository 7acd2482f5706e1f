// SHELL
package com.bririnix.explore.people;

public class FindPeopleFragment extends com.dalnera.base.fragment.BaseFragment {
}
