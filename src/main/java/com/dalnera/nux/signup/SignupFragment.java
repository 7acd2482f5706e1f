// SHELL
package com.dalnera.nux.signup;

public class SignupFragment extends com.dalnera.base.fragment.BaseFragment {
}
