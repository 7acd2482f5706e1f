// SHELL
package com.bririnix.explore.feed;

public class ExploreFragment extends com.dalnera.base.fragment.BaseFragment {
}
