// SHELL
package com.dalnera.util.navigationimpl;

/*
 * Unfinished (issue 8). Installed in NavigationFactoryHolder.instance by AppInitializer; nothing
 * reads that holder yet. Likely the app's implementation of util.fragment.FragmentFactory (whose
 * instance nobody sets): friend list, Facebook invite and comment-likes fragments, none of which
 * exist in the tree yet.
 */
public class IgNavigationFactory {
}
