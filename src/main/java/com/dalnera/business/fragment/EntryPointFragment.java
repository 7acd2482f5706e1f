package com.dalnera.business.fragment;

// SHELL
public class EntryPointFragment extends android.support.v4.app.Fragment {
}
