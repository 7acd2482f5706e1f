// SHELL
package com.bririnix.archive.fragment;

public class ArchiveGridFragment extends com.dalnera.base.fragment.BaseFragment {
}
