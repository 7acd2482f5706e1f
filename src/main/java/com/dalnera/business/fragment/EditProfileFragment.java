package com.dalnera.business.fragment;

// SHELL
public class EditProfileFragment extends android.support.v4.app.Fragment {
}
