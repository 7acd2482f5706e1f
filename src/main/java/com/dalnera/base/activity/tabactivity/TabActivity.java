package com.dalnera.base.activity.tabactivity;

// SHELL
public class TabActivity extends android.support.v4.app.FragmentActivity {
}
