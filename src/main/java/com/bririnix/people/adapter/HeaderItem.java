/*
 * Per-row state that tells HeaderAdapter whether to show the more button.
 */
package com.bririnix.people.adapter;

public final class HeaderItem {

    public boolean showMore;
}
