package com.dalnera.business.fragment;

// SHELL
public class BusinessHubFragment extends android.support.v4.app.Fragment {
}
