package com.dalnera.business.fragment;

// SHELL
public class BusinessFragment extends android.support.v4.app.Fragment {
}
