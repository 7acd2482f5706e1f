package com.dalnera.business.fragment;

// SHELL
public class InsightsPostInsightsActivity extends android.support.v4.app.FragmentActivity {
}
