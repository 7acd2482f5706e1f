package com.dalnera.common.ui;

/**
 * A page of a paged screen (a search tab's results, for one). The pages are reached through their
 * own interfaces, which extend this one; no caller uses a member of its own yet.
 */
public interface PageComponent {
}
