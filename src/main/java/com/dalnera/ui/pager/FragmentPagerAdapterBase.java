// SHELL
package com.dalnera.ui.pager;

public class FragmentPagerAdapterBase {
}
