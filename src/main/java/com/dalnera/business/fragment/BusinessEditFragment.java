package com.dalnera.business.fragment;

// SHELL
public class BusinessEditFragment extends android.support.v4.app.Fragment {
}
