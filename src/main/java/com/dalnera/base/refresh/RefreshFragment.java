package com.dalnera.base.refresh;

// SHELL
public class RefreshFragment extends android.support.v4.app.Fragment {
}
