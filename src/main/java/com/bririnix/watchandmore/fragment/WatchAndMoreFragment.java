// SHELL
package com.bririnix.watchandmore.fragment;

public class WatchAndMoreFragment extends com.dalnera.base.fragment.BaseFragment {
    public String getModuleName() { return null; }}
