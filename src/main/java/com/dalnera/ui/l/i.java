package com.dalnera.ui.l;

/**
 * The model that a loading row of the hashtag suggestions list is bound with; the row shows a
 * spinner and needs no values, so the model holds none.
 */
public final class i {
}
