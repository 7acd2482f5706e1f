package com.dalnera.nux.suggestions.ui;

import com.dalnera.nux.suggestions.ContactPointTakenListener;

/**
 * The sign-up screen's side of the "contact point already taken" dialog: onDismiss goes on with
 * the typed contact point.
 */
public interface ContactPointListener extends ContactPointTakenListener {
}
