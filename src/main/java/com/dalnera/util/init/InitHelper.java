// SHELL
package com.dalnera.util.init;

/*
 * Unfinished (issue 8). The Application passes `new InitHelper()` to AppInitializer.initialize as
 * its MediaNavigationFactory, so this is the app's implementation of that factory: each method
 * builds the named screen's fragment with its arguments. Blocked on MediaNavigationFactory's
 * method list and on the target fragments, none of which exist in the tree yet.
 */
public class InitHelper {
}
