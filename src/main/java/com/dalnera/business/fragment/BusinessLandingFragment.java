package com.dalnera.business.fragment;

// SHELL
public class BusinessLandingFragment extends android.support.v4.app.Fragment {
}
