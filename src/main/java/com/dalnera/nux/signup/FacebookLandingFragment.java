// SHELL
package com.dalnera.nux.signup;

public class FacebookLandingFragment extends com.dalnera.base.fragment.BaseFragment {
}
