package com.dalnera.base.activity;

// SHELL
public class BaseFragmentActivity extends android.support.v4.app.FragmentActivity {
}
