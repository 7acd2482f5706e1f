package com.dalnera.base.fragment;

// SHELL
public class BaseFragment extends android.support.v4.app.Fragment {
}
