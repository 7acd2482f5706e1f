package com.bririnix.direct.fragment.thread;

/**
 * Told when the see-all / hide button of a section header is tapped: showAll is true when the
 * section was collapsed and should now list everything.
 */
public interface HeaderActionDelegate {
    void onHeaderActionClicked(boolean showAll);
}
