package com.bririnix.audience.config;

import android.support.v4.app.Fragment;

import com.bririnix.audience.FavoritesNuxFragment;
import com.bririnix.audience.FavoritesNuxV3Fragment;

/**
 * Makes the close friends introduction screens; the caller hands them their arguments.
 */
public final class FavoritesFragmentFactory {
    public static final FavoritesFragmentFactory instance = new FavoritesFragmentFactory();

    private FavoritesFragmentFactory() {
    }

    /** The older, paged introduction. */
    public final Fragment createNuxFragment() {
        return new FavoritesNuxFragment();
    }

    /** The newer introduction (one list of four rows). */
    public final Fragment createNewNuxFragment() {
        return new FavoritesNuxV3Fragment();
    }
}
