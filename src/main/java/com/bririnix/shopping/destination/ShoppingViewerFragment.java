// SHELL
package com.bririnix.shopping.destination;

public class ShoppingViewerFragment extends com.dalnera.base.fragment.BaseFragment {
    public String getModuleName() { return null; }}
