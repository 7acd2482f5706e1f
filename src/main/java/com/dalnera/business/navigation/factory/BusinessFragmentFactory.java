package com.dalnera.business.navigation.factory;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalnera.business.factory.FragmentFactory;
import com.dalnera.model.business.BusinessInfo;

/**
 * The entry to the business screens that other parts of the app open: the conversion flow to a
 * business profile, the insights hub and the promotions. It hands the building to the business
 * part's {@link FragmentFactory}, which stores each screen's inputs as its arguments.
 */
public final class BusinessFragmentFactory {
    private static final BusinessFragmentFactory instance = new BusinessFragmentFactory();

    private final FragmentFactory factory = new FragmentFactory();

    private BusinessFragmentFactory() {
    }

    public static BusinessFragmentFactory getInstance() {
        return instance;
    }

    /** The first step of the conversion flow, at the given position of the entry. */
    public Fragment createFragment(String entryPoint, String editProfileEntry, int entryPosition) {
        return this.factory.createEntryPositionFragment(entryPoint, editProfileEntry, entryPosition);
    }

    /** As {@link #createFragment(String, String, int)}. */
    public Fragment create(String entryPoint, String editProfileEntry, int entryPosition) {
        return createFragment(entryPoint, editProfileEntry, entryPosition);
    }

    /** The business info step of the flow; the bundle (such as the registration extras) is added to. */
    public Fragment createFragment(String entryPoint, BusinessInfo businessInfo, Bundle bundle) {
        return this.factory.createBusinessInfoFragment(entryPoint, businessInfo, bundle);
    }

    /** The conversion flow opened from a prompt, such as the profile's popup. */
    public Fragment createConversionFragment(String entryPoint) {
        return this.factory.createEntryFragment(entryPoint);
    }

    /** The switch to a business profile, as the options of a personal account open it: the conversion flow. */
    public Fragment createBusinessProfileFragment(String entryPoint) {
        return this.factory.createEntryFragment(entryPoint);
    }

    /** The business hub, where the insights are. */
    public Fragment createInsights(String entryPoint) {
        return this.factory.createHubFragment(entryPoint);
    }

    /** The landing screen of the promotions (ads manager). */
    public Fragment newPromotionsFragment(String entryPoint) {
        Fragment fragment = this.factory.newFragment();
        Bundle bundle = new Bundle();
        bundle.putString("entry_point", entryPoint);
        fragment.setArguments(bundle);
        return fragment;
    }
}
