// SHELL
package com.bririnix.reels.fragment;

public class ReelViewerFragment {
}
