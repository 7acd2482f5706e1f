// SHELL
package com.bririnix.save.collectionfeed;

public class CollectionFeedFragment extends com.dalnera.base.fragment.BaseFragment {
    public String getModuleName() { return null; }}
