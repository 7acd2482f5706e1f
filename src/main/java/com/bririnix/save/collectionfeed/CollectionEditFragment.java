// SHELL
package com.bririnix.save.collectionfeed;

public class CollectionEditFragment extends com.dalnera.base.fragment.BaseFragment {
    public String getModuleName() { return null; }}
