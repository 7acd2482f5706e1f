package com.bririnix.megaphone.model;

import com.dalnera.common.events.Event;

/**
 * Posted when the conditions of the shown megaphones changed (e.g. an email was confirmed), so
 * that the surfaces fetch them again.
 */
public final class MegaphoneRefreshEvent implements Event {
}
