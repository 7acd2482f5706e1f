// SHELL
package com.bririnix.explore.feed;

public class ExploreGridFragment extends com.dalnera.base.fragment.BaseFragment {
}
