// SHELL
package com.bririnix.genericsurvey.fragment;

public class AdBakeOffFragment {
}
