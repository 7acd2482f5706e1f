package com.dalnera.business.fragment;

// SHELL
public class BusinessCategoryFragment extends android.support.v4.app.Fragment {
}
