package com.dalnera.base.fragment;

// SHELL
public class TabFragment extends android.support.v4.app.Fragment {
}
