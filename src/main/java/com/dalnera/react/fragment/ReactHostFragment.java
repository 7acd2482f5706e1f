package com.dalnera.react.fragment;

/** SHELL28 */
public class ReactHostFragment {
}
