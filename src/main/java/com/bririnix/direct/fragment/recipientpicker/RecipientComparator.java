/*
 * Orders share targets by name for sorting. Names that begin with a letter come first, and within
 * each group the given Collator decides the order.
 */
package com.bririnix.direct.fragment.recipientpicker;

import com.bririnix.direct.story.ui.RecipientPickerAdapter;
import com.dalnera.model.direct.DirectShareTarget;

import java.text.Collator;
import java.util.Comparator;

public final class RecipientComparator implements Comparator
{
    final Collator collator;
    
    public RecipientComparator(final Collator collator) {
        super();
        this.collator = collator;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        // An object that is not a DirectShareTarget throws ClassCastException. Each name must be
        // non-empty, because charAt(0) reads its first character.
        final DirectShareTarget directShareTarget = (DirectShareTarget)o;
        final DirectShareTarget directShareTarget2 = (DirectShareTarget)o2;
        final Collator collator = this.collator;
        final boolean letter = Character.isLetter(directShareTarget.name.charAt(0));
        final boolean letter2 = Character.isLetter(directShareTarget2.name.charAt(0));
        // Names starting with a letter come before all others.
        int n;
        // Example: "amy" against "#team" gives -1. "#team" against "7up" falls to the collator,
        // since neither name starts with a letter.
        if (letter == letter2) {
            n = collator.compare(directShareTarget.name, directShareTarget2.name);
        }
        else if (letter && !letter2) {
            n = -1;
        }
        else {
            n = 1;
        }
        return n;
    }
}
