package com.dalnera.business.fragment;

// SHELL
public class MediaPromotionFragment extends android.support.v4.app.Fragment {
}
