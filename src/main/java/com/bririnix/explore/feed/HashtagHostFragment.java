// SHELL
package com.bririnix.explore.feed;

public class HashtagHostFragment extends com.dalnera.base.fragment.BaseFragment {
}
