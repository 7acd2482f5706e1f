package com.dalnera.business.fragment;

// SHELL
public class AddressFragment extends android.support.v4.app.Fragment {
}
