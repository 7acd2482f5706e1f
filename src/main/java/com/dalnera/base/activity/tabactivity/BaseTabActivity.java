package com.dalnera.base.activity.tabactivity;

// SHELL
public class BaseTabActivity extends android.support.v4.app.FragmentActivity {
}
