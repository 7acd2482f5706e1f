// SHELL
package com.dalnera.nux.signup;

public class PhoneFragment extends com.dalnera.base.fragment.BaseFragment {
}
