package com.dalnera.business.fragment;

// SHELL
public class BusinessSetupFragment extends android.support.v4.app.Fragment {
}
