package com.dalnera.business.fragment;

// SHELL
public class BusinessPagesFragment extends android.support.v4.app.Fragment {
}
