package com.bririnix.reels.model;

/**
 * The notices (megaphones) of a story's viewers list, as the 1-based kinds of
 * {@link DashboardRowType}: the multi-author story notice, the screenshot notice, and the notice
 * that an internal-only item is seen by employees alone (which cannot be dismissed).
 */
public final class CtaKind {
    public static final int MULTI_AUTHOR_STORY = DashboardRowType.HEADER;
    public static final int SCREENSHOT = DashboardRowType.ITEM;
    public static final int INTERNAL_ONLY = DashboardRowType.FOOTER;

    private CtaKind() {
    }
}
