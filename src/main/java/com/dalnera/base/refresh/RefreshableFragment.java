package com.dalnera.base.refresh;

// SHELL
public class RefreshableFragment extends android.support.v4.app.Fragment {
}
