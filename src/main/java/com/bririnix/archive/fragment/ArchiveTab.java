package com.bririnix.archive.fragment;

/**
 * Each constant needs a descriptor and a fragment case in ArchiveTabbedFragment.
 */
public enum ArchiveTab {
	GRID,
	CALENDAR,
	/** The posts hidden from the profile (ArchivePostsFragment). */
	POSTS,
}
