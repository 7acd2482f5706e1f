package com.dalnera.business.model;

/**
 * One static row of information on a business screen: a title and the line under it.
 */
public class InfoItem {
    public final String title;
    public final String subtitle;

    public InfoItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
