package com.dalnera.base.fragment;

// SHELL
public class HostFragment extends android.support.v4.app.Fragment {
}
