// SHELL
package com.bririnix.search.tabs;

public class SearchTabsFragment extends com.dalnera.base.fragment.BaseFragment {
    public String getModuleName() { return null; }}
