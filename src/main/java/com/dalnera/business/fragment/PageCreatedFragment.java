package com.dalnera.business.fragment;

// SHELL
public class PageCreatedFragment extends android.support.v4.app.Fragment {
}
