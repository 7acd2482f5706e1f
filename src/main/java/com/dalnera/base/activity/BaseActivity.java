package com.dalnera.base.activity;

// SHELL
public class BaseActivity extends android.support.v4.app.FragmentActivity {
}
