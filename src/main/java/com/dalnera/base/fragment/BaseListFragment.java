package com.dalnera.base.fragment;

// SHELL
public class BaseListFragment extends android.support.v4.app.Fragment {
}
