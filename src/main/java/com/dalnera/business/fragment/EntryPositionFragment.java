package com.dalnera.business.fragment;

// SHELL
public class EntryPositionFragment extends android.support.v4.app.Fragment {
}
