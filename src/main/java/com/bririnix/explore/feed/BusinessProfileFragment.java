// SHELL
package com.bririnix.explore.feed;

public class BusinessProfileFragment extends com.dalnera.base.fragment.BaseFragment {
}
