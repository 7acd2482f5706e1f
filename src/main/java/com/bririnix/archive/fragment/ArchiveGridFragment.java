// SHELL
package com.bririnix.archive.fragment;

import com.dalnera.service.session.UserSession;

/**
 * The grid of the user's archived stories (a tab of ArchiveTabbedFragment). Not written yet: its
 * tiles (GridRowBinder, TileClickListener) read the session and whether highlight selection is on.
 */
public class ArchiveGridFragment extends com.dalnera.base.fragment.BaseFragment {
    public UserSession userSession;
    public boolean selectionMode;
}
