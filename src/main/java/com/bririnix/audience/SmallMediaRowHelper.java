// SHELL
package com.bririnix.audience;

public class SmallMediaRowHelper extends com.dalnera.base.fragment.BaseFragment {
}
