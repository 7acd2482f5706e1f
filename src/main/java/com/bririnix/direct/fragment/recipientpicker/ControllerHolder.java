/*
 * Stores a single final fragment reference, set once in the package-private constructor.
 */
package com.bririnix.direct.fragment.recipientpicker;

public final class ControllerHolder
{
    public final DirectPrivateStoryRecipientFragment fragment;
    
    ControllerHolder(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
