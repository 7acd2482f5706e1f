package com.dalnera.business.fragment;

// SHELL
public class BusinessTextFragment extends android.support.v4.app.Fragment {
}
