package com.dalnera.util.navigation;

import com.dalnera.util.fragment.FragmentFactory;

/**
 * Where AppInitializer installs the app's navigation factory. It names the one field
 * {@link FragmentFactory#instance} (inherited), so the factory it sets is the one that the screens
 * read there.
 */
public abstract class NavigationFactoryHolder extends FragmentFactory {
}
