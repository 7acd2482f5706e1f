package com.dalnera.business.fragment;

// SHELL
public class NullStateFragment extends android.support.v4.app.Fragment {
}
