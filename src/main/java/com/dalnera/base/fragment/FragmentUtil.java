package com.dalnera.base.fragment;

// SHELL
public class FragmentUtil {
}
