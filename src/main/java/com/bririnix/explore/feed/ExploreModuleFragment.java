// SHELL
package com.bririnix.explore.feed;

public class ExploreModuleFragment extends com.dalnera.base.fragment.BaseFragment {
}
