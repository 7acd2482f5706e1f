/*
 * Supplies a support-library Fragment through its single method.
 */
package com.bririnix.fragments;

import android.support.v4.app.Fragment;

public interface FragmentProvider {
    Fragment getFragment();
}
