package com.dalnera.creation.fragment;

/**
 * Drops DraftsFragment's (the manage-drafts screen's) view references when its view is destroyed.
 */
public final class ManageDraftsFragmentLifecycleUtil {
    private ManageDraftsFragmentLifecycleUtil() {
    }

    public static void cleanupReferences(DraftsFragment fragment) {
        fragment.nextButton = null;
        fragment.titleView = null;
    }
}
