package com.dalnera.ui.snackbar;

import com.dalnera.common.events.Event;

/** Posted on the event bus when a screen's snack bar should show; the camera screen listens while resumed. */
public final class SnackBarEvent implements Event {
}
