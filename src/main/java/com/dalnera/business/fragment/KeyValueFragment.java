package com.dalnera.business.fragment;

// SHELL
public class KeyValueFragment extends android.support.v4.app.Fragment {
}
