// SHELL
package com.bririnix.profile.detail;

public class ProfileFragment extends com.dalnera.base.fragment.BaseFragment2 {
}
