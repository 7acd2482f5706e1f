package com.dalnera.business.fragment;

// SHELL
public class PromotionFragment extends android.support.v4.app.Fragment {
}
