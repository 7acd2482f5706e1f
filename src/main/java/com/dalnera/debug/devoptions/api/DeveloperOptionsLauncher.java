package com.dalnera.debug.devoptions.api;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.lazyload.instagram.ModuleInstallCallback;
import com.dalnera.lazyload.instagram.ModuleLoader;

/**
 * Opens the developer options, which live in their own optional module: the module is loaded
 * first, then its screen is reached by class name.
 */
public final class DeveloperOptionsLauncher {
    static final String MODULE = "java.com.instagram.debug.devoptions";
    static final String FRAGMENT_CLASS = "com.dalnera.debug.devoptions.DeveloperOptionsFragment";

    private DeveloperOptionsLauncher() {
    }

    /** Loads the module and tells the callback on the main thread once it is installed. */
    public static void loadDeveloperOptions(Context context, FragmentManager fragmentManager, ModuleInstallCallback callback) {
        ModuleLoader.getInstance(context).loadModule(MODULE, callback);
    }

    /** Loads the module, then pushes its screen; a build without the screen says so in a toast. */
    public static void loadAndLaunchDeveloperOptions(final Context context, final FragmentManager fragmentManager) {
        loadDeveloperOptions(context, fragmentManager, new ModuleInstallCallback() {
            @Override
            public void moduleInstalled() {
                Fragment fragment;
                try {
                    fragment = (Fragment) ModuleLoader.getInstance(context).loadClass(MODULE, FRAGMENT_CLASS).newInstance();
                } catch (ReflectiveOperationException | ClassCastException e) {
                    Toast.makeText(context, "Developer options are not in this build", Toast.LENGTH_SHORT).show();
                    return;
                }
                BackStackRequest request = new BackStackRequest(fragmentManager);
                request.fragment = fragment;
                request.commit(BackStackTransition.DEFAULT);
            }
        });
    }
}
