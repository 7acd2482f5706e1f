package com.bririnix.newsfeed.model;

/**
 * The activity feed row that reminds a personal account it can switch to a business profile:
 * the message it shows (BusinessConversionReminderAdapter binds it).
 */
public final class BusinessConversionReminder {
    public final String message;

    public BusinessConversionReminder(String message) {
        this.message = message;
    }
}
