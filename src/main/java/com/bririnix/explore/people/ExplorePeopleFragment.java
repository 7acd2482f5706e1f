// SHELL
package com.bririnix.explore.people;

public class ExplorePeopleFragment extends com.dalnera.base.fragment.BaseFragment {
}
