// SHELL
package com.bririnix.explore.feed;

public class ExploreFragment2 extends com.dalnera.base.fragment.BaseFragment {
}
