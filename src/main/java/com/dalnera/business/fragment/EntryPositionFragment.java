package com.dalnera.business.fragment;

import com.dalnera.business.analytics.loggers.BusinessLogger;

/**
 * The first step of the switch to a business profile opened from a place in a list (a feed card,
 * an item of the activity feed): as {@link EntryPointFragment}, and the position it was opened
 * at is logged with the step.
 */
public final class EntryPositionFragment extends EntryPointFragment {
    @Override
    protected void logEntry(String entryPoint) {
        super.logEntry(entryPoint);
        BusinessLogger.logTap(STEP, entryPoint, "entry_position", String.valueOf(getArguments().getInt("entry_position")));
    }
}
