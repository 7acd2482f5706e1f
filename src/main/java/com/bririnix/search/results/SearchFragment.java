// SHELL
package com.bririnix.search.results;

public class SearchFragment extends com.dalnera.base.fragment.BaseFragment {
    public String getModuleName() { return null; }}
