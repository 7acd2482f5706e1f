package com.dalnera.base.activity;

// SHELL
public class IgFragmentActivity extends android.support.v4.app.FragmentActivity {
}
