/*
 * Keeps the opt-in card's root view, the only thing the adapter caches per card.
 */
package com.dalnera.business.adapter;

import android.view.View;

public final class StoryOptInViewHolder
{
    View rootView;
}
