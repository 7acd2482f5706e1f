package com.dalnera.business.fragment;

/**
 * The business step of a sign-up under the name that the business FragmentFactory opens it by
 * (createSignupFragment: the registration extras, entry point and business flags in its
 * arguments).
 */
public class SignupFragment extends BusinessFragment {
}
