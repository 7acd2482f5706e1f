package com.dalnera.business.insights;

// SHELL
public class InsightsStoriesFragment extends android.support.v4.app.Fragment {
}
