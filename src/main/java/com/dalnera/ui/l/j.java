package com.dalnera.ui.l;

/**
 * The state that a loading row of the hashtag suggestions list is bound with; the row keeps no
 * values of its own.
 */
public final class j {
}
