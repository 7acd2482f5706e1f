package com.dalnera.creation.state;

import com.dalnera.common.events.Event;

/**
 * The gallery's drafts header asks for the drafts screen (MANAGE_DRAFTS).
 */
public final class ManageDraftsEvent implements Event {
}
