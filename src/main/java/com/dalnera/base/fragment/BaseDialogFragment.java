package com.dalnera.base.fragment;

// SHELL
public class BaseDialogFragment extends android.support.v4.app.DialogFragment {
}
