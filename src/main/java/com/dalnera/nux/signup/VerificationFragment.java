// SHELL
package com.dalnera.nux.signup;

public class VerificationFragment extends com.dalnera.base.fragment.BaseFragment {
}
