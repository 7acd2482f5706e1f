/*
 * Wraps a single final fragment reference, assigned once in its package-private constructor.
 */
package com.bririnix.direct.fragment.recipientpicker;

public final class FragmentHolder
{
    public final DirectPrivateStoryRecipientFragment fragment;
    
    FragmentHolder(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
