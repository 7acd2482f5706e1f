package com.bririnix.save.analytics;

import com.bririnix.feed.sponsored.model.SponsoredInfo;

/**
 * Stands for the screen that opened the save-to-collections sheet, so that the sheet logs its
 * events under that screen's module and with the same organic/sponsored eligibility.
 */
public final class SaveToCollectionsParentInsightsHost implements SponsoredInfo {
    private final String moduleName;
    private final boolean sponsoredEligible;
    private final boolean organicEligible;

    public SaveToCollectionsParentInsightsHost(String moduleName, boolean sponsoredEligible, boolean organicEligible) {
        this.moduleName = moduleName;
        this.sponsoredEligible = sponsoredEligible;
        this.organicEligible = organicEligible;
    }

    @Override
    public String getModuleName() {
        return this.moduleName;
    }

    @Override
    public boolean isOrganicEligible() {
        return this.organicEligible;
    }

    @Override
    public boolean isSponsoredEligible() {
        return this.sponsoredEligible;
    }
}
