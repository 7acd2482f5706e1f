// SHELL
package com.bririnix.save.collectionfeed;

public class CreateCollectionFragment extends com.dalnera.base.fragment.BaseFragment {
    public String getModuleName() { return null; }}
