package com.dalnera.business.fragment;

/**
 * The business step opened by the business FragmentFactory's createBundleFragment: the caller's
 * bundle (such as the registration extras) with the entry point added, set up as in
 * {@link BusinessFragment}, whose Next goes on to the business's contact details.
 */
public class BusinessSetupFragment extends BusinessFragment {
}
