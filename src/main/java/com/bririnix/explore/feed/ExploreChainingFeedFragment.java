// SHELL
package com.bririnix.explore.feed;

public class ExploreChainingFeedFragment extends com.dalnera.base.fragment.BaseFragment {
}
