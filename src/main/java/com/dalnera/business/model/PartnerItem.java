package com.dalnera.business.model;

/**
 * One partner a business can pick in a single-choice list (such as the booking partner of its
 * call to action): its name and a line about it.
 */
public class PartnerItem {
    public final String title;
    public final String subtitle;

    public PartnerItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
