// SHELL
package com.bririnix.canvas;

public class OverlayController extends com.dalnera.base.fragment.BaseFragment {
}
